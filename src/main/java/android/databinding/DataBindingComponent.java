package android.databinding;

/**
 * The component that the data binding compiler generates for an app's binding adapters. This app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
