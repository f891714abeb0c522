/*
 * Plain record of an id, a name and an address string, plus a boxed selection flag.
 */
package com.prilator.model;

public class Category {

    private int id;
    private String name;
    private String url;
    // 0: selected at start
    private Byte isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Being a Byte rather than a byte, the flag is null when never set, so comparing it with a
     * primitive unboxes it and throws NullPointerException on null.
     */
    public Byte getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Byte isSelect) {
        this.isSelect = isSelect;
    }
}
