/*
 * Extends BaseResult with version-check fields: an edition string, change text, a file size and a
 * download link as strings, and two int flags, IsUpdate and Mandatoryupdating.
 */
package com.telnotec.androidapp.been;

public class VersionBeen extends BaseResult{

    /**
     * The edition is a string, so ordering versions needs parsing, not string comparison.
     */
    private String Edition;
    private String Contents;
    /**
     * The file size is kept as text, so parse it before comparing or doing arithmetic.
     */
    private String FileSize;
    private String DownloadUrl;
    /**
     * Plain ints that stay 0 unless set.
     */
    private int IsUpdate;
    private int Mandatoryupdating;

    public String getContents() {
        return Contents;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getEdition() {
        return Edition;
    }

    public String getFileSize() {
        return FileSize;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public int getMandatoryupdating() {
        return Mandatoryupdating;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setEdition(String edition) {
        Edition = edition;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setIsUpdate(int isUpdate) {
        IsUpdate = isUpdate;
    }

    public void setMandatoryupdating(int mandatoryupdating) {
        Mandatoryupdating = mandatoryupdating;
    }
}
