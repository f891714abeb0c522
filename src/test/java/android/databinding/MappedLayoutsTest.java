/*
 * Walks every layout resource by reflection and keeps those that the DataBinderMapper resolves
 * back to the same id from the tag form "layout/<name>_0". It inflates each of them through
 * DataBindingUtil and gathers every failure, so one run reports them all.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prilator.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout that DataBinderMapper maps inflates through DataBindingUtil into its binding: a
 * wrong root tag, a missing slot or a view of another class than its binding casts to fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsTest {

    @Test
    public void everyMappedLayoutGivesItsBinding() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapper mapper = new DataBinderMapper();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            // A layout the mapper does not know yields a different id, so plain layouts are passed
            // over.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != id) {
                continue;
            }
            mapped++;
            try {
                // A FrameLayout parent with attachToRoot false lets the root's layout params
                // resolve without adding the root anywhere.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
                if (binding.getRoot() == null) {
                    failures.add(field.getName() + ": no root");
                }
            } catch (RuntimeException e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        // The count is pinned so that a lookup matching nothing cannot let the failure check below
        // pass with zero layouts.
        assertEquals(170, mapped);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
