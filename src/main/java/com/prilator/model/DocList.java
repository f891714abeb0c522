/*
 * Pairs a boolean flag with a description string, a tag and a list of DyDoc items. It is not
 * Serializable and is not observable; it only provides accessors.
 */
package com.prilator.model;

import java.util.List;

public class DocList {
    /**
     * Primitive, so it defaults to false. Bean tools read the getter isHasAssetFiles as the
     * property hasAssetFiles.
     */
    private boolean hasAssetFiles;
    private String noAssetFileDes;
    private String tag;
    private List<DyDoc> docList;

    public boolean isHasAssetFiles() {
        return hasAssetFiles;
    }

    public void setHasAssetFiles(boolean hasAssetFiles) {
        this.hasAssetFiles = hasAssetFiles;
    }

    public String getNoAssetFileDes() {
        return noAssetFileDes;
    }

    public void setNoAssetFileDes(String noAssetFileDes) {
        this.noAssetFileDes = noAssetFileDes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<DyDoc> getDocList() {
        return docList;
    }

    public void setDocList(List<DyDoc> docList) {
        this.docList = docList;
    }
}
