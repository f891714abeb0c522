package com.prilator.model_new;

public class Banner {
}
