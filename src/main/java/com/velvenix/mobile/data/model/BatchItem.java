/*
 * Serializable value holder for one batch line. The constructor fills six fields and leaves
 * batchId, batchLabel and batchUom null until their setters run. Getters and setters read and
 * write the fields directly, with no validation or copying.
 */
package com.velvenix.mobile.data.model;

import java.io.Serializable;

public final class BatchItem implements Serializable {
    private String barcode;
    private Integer batchId;
    private String batchLabel;
    private String batchNumber;
    private String batchUom;
    private Integer id;
    /**
     * Transient, so Java serialization skips it: a deserialized BatchItem always reports false
     * here, whatever was set before writing. Re-set it after reading if it matters.
     */
    private transient boolean isProcessed;
    private String variety;
    private Weight volume;

    /**
     * id is a boxed Integer and may be null; nothing here checks any argument.
     */
    public BatchItem(boolean isProcessed, Integer id, String batchNumber, String variety, String barcode, Weight volume) {
        this.isProcessed = isProcessed;
        this.id = id;
        this.batchNumber = batchNumber;
        this.variety = variety;
        this.barcode = barcode;
        this.volume = volume;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final Integer getBatchId() {
        return this.batchId;
    }

    public final String getBatchLabel() {
        return this.batchLabel;
    }

    public final String getBatchNumber() {
        return this.batchNumber;
    }

    public final String getBatchUom() {
        return this.batchUom;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getVariety() {
        return this.variety;
    }

    public final Weight getVolume() {
        return this.volume;
    }

    /**
     * Reflects only in-memory state; see the transient field for what serialization does to it.
     */
    public final boolean isProcessed() {
        return this.isProcessed;
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public final void setBatchLabel(String batchLabel) {
        this.batchLabel = batchLabel;
    }

    public final void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public final void setBatchUom(String batchUom) {
        this.batchUom = batchUom;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    public final void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Keeps the Weight reference as given; if that Weight is mutable, changes made through another
     * reference show up here.
     */
    public final void setVolume(Weight volume) {
        this.volume = volume;
    }
}
