/*
 * Enum with three constants, SINGLE, MULTIPLE and NONE, and no fields or methods.
 */
package com.prilator.view.datepicker.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
