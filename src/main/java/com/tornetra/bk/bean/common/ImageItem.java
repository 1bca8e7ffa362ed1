/*
 * Serializable image record with an original picture string, a relation id, a type code, and
 * thumbnail and watermark fields, each behind a getter and setter.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Typed as Object, like watermarkPicture, so readers must check or cast the value they get
     * back.
     */
    private Object thumbnail;
    private String originalPicture;
    private int relationId;
    private int type;
    private Object watermarkPicture;

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setWatermarkPicture(Object watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
