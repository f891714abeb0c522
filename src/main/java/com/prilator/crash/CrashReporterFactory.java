/*
 * Gives the crash reporting library its sender: each create call returns a new CrashLogSender and
 * ignores both the context and the configuration.
 */
package com.prilator.crash;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class CrashReporterFactory implements ReportSenderFactory {

    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new CrashLogSender();
    }
}
