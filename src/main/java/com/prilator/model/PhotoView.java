/*
 * Pairs a list of image files with a position in it, as a Serializable holder. Nothing checks that
 * position lies within files, so a reader must bound it; it defaults to 0, the first file.
 */
package com.prilator.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class PhotoView implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<File> files;
    private int position;

    public ArrayList<File> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
