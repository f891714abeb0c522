// Stand-in for the Tencent GDT user-action SDK (not served): accepts calls, sends nothing.
package com.qq.gdt.action;

public class GDTAction {

    private GDTAction() {
    }

    public static void logAction(String actionType) {
    }
}
