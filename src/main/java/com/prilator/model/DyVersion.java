/*
 * Update descriptor: version code and name, release text, download address and a forced-update
 * flag, plus two booleans that the client sets while handling the update.
 */
package com.prilator.model;

public class DyVersion {

    private int v_code;
    private String v_name;
    private String content;
    private String url;
    // 0: the update is forced
    private Byte isForce;
    // set by the caller: true when the user asked for the check
    private boolean checkActive;
    /**
     * A client-side flag with no link to the other fields; it stays false until set.
     */
    private boolean installOnReady;

    public int getV_code() {
        return v_code;
    }

    public void setV_code(int v_code) {
        this.v_code = v_code;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Boxed Byte, so a missing flag is null rather than 0; under the field's rule 0 forces the
     * update, so a reader must check for null before unboxing it.
     */
    public Byte getIsForce() {
        return isForce;
    }

    public void setIsForce(Byte isForce) {
        this.isForce = isForce;
    }

    public boolean isCheckActive() {
        return checkActive;
    }

    public void setCheckActive(boolean checkActive) {
        this.checkActive = checkActive;
    }

    public boolean isInstallOnReady() {
        return installOnReady;
    }

    public void setInstallOnReady(boolean installOnReady) {
        this.installOnReady = installOnReady;
    }
}
