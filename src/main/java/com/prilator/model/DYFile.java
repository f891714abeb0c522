package com.prilator.model;

public class DYFile {
}
