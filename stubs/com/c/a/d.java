// Stand-in for the obfuscated exposure-tracking class com.c.a.d (not served): only named as the tracker handle; does nothing.
package com.c.a;

public class d {
}
