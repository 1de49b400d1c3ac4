/*
 * Serializable bag of optional fields describing one object, mixing batch, container, location,
 * order and weight data. There is no declared constructor, so an instance starts with every field
 * null. Callers fill in whichever fields apply through the setters. Each getter returns its field
 * as stored and each setter replaces it, with no validation, defaulting or copying. Null therefore
 * means "not set" for every field, including the boxed numbers and Booleans.
 */
package com.velvenix.mobile.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Java serialization writes all fields, so every non-null object reachable from an instance,
 * including list elements, must itself be Serializable for writeObject to succeed; BatchItem is.
 */
public final class ObjectItem implements Serializable {
    /**
     * Held as text, unlike quantity (BigDecimal) and quantityReceived (Double). Arithmetic needs
     * parsing, and new BigDecimal("") throws NumberFormatException, as does any non-numeric text.
     */
    private String availableQuantity;
    private String batch;
    /**
     * A String here while BatchItem.batchId is an Integer, so matching the two needs a conversion,
     * e.g. comparing "42" with Integer 42 via String.valueOf.
     */
    private String batchId;
    private String batchItem;
    /**
     * Elements are BatchItem, whose processed flag is transient and comes back false after this
     * object is serialized and read back.
     */
    private ArrayList<BatchItem> batchItems;
    private String batchLabel;
    private ArrayList<Batch> batchList;
    private String batchNumber;
    private String batchRid;
    private String batchType;
    private String batchUom;
    private String batchVariety;
    /**
     * Integer, whereas locationId below is a String; the two are stored independently and nothing
     * keeps them in step.
     */
    private Integer binLocationId;
    private String container;
    /**
     * Boxed and possibly null: assigning getContainerCount() to an int throws NullPointerException
     * when it was never set, and the same goes for containersRemaining. No relation between the
     * two counts is enforced.
     */
    private Integer containerCount;
    private ArrayList<Container> containerList;
    private String containerNumber;
    private String containerReceived;
    private String containerRid;
    private String containerTransferred;
    private Integer containersRemaining;
    private String currentLocation;
    private String customerBarCode;
    /**
     * Three-state: TRUE, FALSE or null for unset; the same holds for directShip and force.
     */
    private Boolean directConsume;
    private Boolean directShip;
    /**
     * A Weight, while quantity is a BigDecimal and availableQuantity a String; nothing keeps these
     * quantity fields consistent with each other.
     */
    private Weight expectedQuantity;
    private String finishedBatch;
    private Boolean force;
    private Weight grossWeight;
    private String hauler;
    /**
     * String id, unlike BatchItem's Integer id; equal-looking values of the two types never
     * compare equal with equals.
     */
    private String id;
    private ArrayList<Container> inputContainerList;
    private String inventoryBin;
    private String inventoryBinLocation;
    private String locationId;
    private String locationReceived;
    private ArrayList<Location> locations;
    /**
     * objectType and type are two distinct String fields; no code here derives one from the other.
     */
    private String objectType;
    private String orderStatus;
    private String orderType;
    /**
     * BigDecimal.equals also compares scale, so 2.5 and 2.50 are not equal while compareTo returns
     * 0 for them; use compareTo to test amounts.
     */
    private BigDecimal quantity;
    /**
     * Binary floating point: 0.1 + 0.2 evaluates to 0.30000000000000004, so exact equality against
     * a computed total can fail.
     */
    private Double quantityReceived;
    private Container receiverContainer;
    private String rid;
    private Weight seedVolume;
    private Container shippedContainer;
    private SkuItem skuItem;
    /**
     * state and status are separate Strings, each set on its own.
     */
    private String state;
    private String status;
    private ArrayList<Summary> summaries;
    /**
     * summaries and summaryData are separate fields; setting one leaves the other untouched.
     */
    private SummaryData summaryData;
    private Weight tareWeight;
    private String type;
    private String variety;
    private Weight volume;
    private String workOrderHash;
    private String workOrderNumber;

    public final String getAvailableQuantity() {
        return this.availableQuantity;
    }

    public final String getBatch() {
        return this.batch;
    }

    public final String getBatchId() {
        return this.batchId;
    }

    public final String getBatchItem() {
        return this.batchItem;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing through the result changes
     * this object. The result is null when setBatchItems was never called. The same holds for
     * every list getter here.
     */
    public final ArrayList<BatchItem> getBatchItems() {
        return this.batchItems;
    }

    public final String getBatchLabel() {
        return this.batchLabel;
    }

    public final ArrayList<Batch> getBatchList() {
        return this.batchList;
    }

    public final String getBatchNumber() {
        return this.batchNumber;
    }

    public final String getBatchRid() {
        return this.batchRid;
    }

    public final String getBatchType() {
        return this.batchType;
    }

    public final String getBatchUom() {
        return this.batchUom;
    }

    public final String getBatchVariety() {
        return this.batchVariety;
    }

    public final Integer getBinLocationId() {
        return this.binLocationId;
    }

    public final String getContainer() {
        return this.container;
    }

    public final Integer getContainerCount() {
        return this.containerCount;
    }

    public final ArrayList<Container> getContainerList() {
        return this.containerList;
    }

    public final String getContainerNumber() {
        return this.containerNumber;
    }

    public final String getContainerReceived() {
        return this.containerReceived;
    }

    public final String getContainerRid() {
        return this.containerRid;
    }

    public final String getContainerTransferred() {
        return this.containerTransferred;
    }

    public final Integer getContainersRemaining() {
        return this.containersRemaining;
    }

    public final String getCurrentLocation() {
        return this.currentLocation;
    }

    public final String getCustomerBarCode() {
        return this.customerBarCode;
    }

    /**
     * May return null. Writing if (getDirectConsume()) then throws NullPointerException on
     * unboxing, while Boolean.TRUE.equals(getDirectConsume()) treats null as false.
     */
    public final Boolean getDirectConsume() {
        return this.directConsume;
    }

    public final Boolean getDirectShip() {
        return this.directShip;
    }

    public final Weight getExpectedQuantity() {
        return this.expectedQuantity;
    }

    public final String getFinishedBatch() {
        return this.finishedBatch;
    }

    public final Boolean getForce() {
        return this.force;
    }

    public final Weight getGrossWeight() {
        return this.grossWeight;
    }

    public final String getHauler() {
        return this.hauler;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * A separate list from containerList; the same Container may sit in both, and changes to one
     * list do not affect the other.
     */
    public final ArrayList<Container> getInputContainerList() {
        return this.inputContainerList;
    }

    public final String getInventoryBin() {
        return this.inventoryBin;
    }

    public final String getInventoryBinLocation() {
        return this.inventoryBinLocation;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getLocationReceived() {
        return this.locationReceived;
    }

    public final ArrayList<Location> getLocations() {
        return this.locations;
    }

    public final String getObjectType() {
        return this.objectType;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    /**
     * Returns the stored BigDecimal; it is immutable, so callers cannot change this object's
     * quantity through it.
     */
    public final BigDecimal getQuantity() {
        return this.quantity;
    }

    /**
     * Boxed Double; null when unset, so unboxing to double needs a null check first.
     */
    public final Double getQuantityReceived() {
        return this.quantityReceived;
    }

    public final Container getReceiverContainer() {
        return this.receiverContainer;
    }

    public final String getRid() {
        return this.rid;
    }

    public final Weight getSeedVolume() {
        return this.seedVolume;
    }

    public final Container getShippedContainer() {
        return this.shippedContainer;
    }

    public final SkuItem getSkuItem() {
        return this.skuItem;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStatus() {
        return this.status;
    }

    public final ArrayList<Summary> getSummaries() {
        return this.summaries;
    }

    public final SummaryData getSummaryData() {
        return this.summaryData;
    }

    public final Weight getTareWeight() {
        return this.tareWeight;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVariety() {
        return this.variety;
    }

    public final Weight getVolume() {
        return this.volume;
    }

    public final String getWorkOrderHash() {
        return this.workOrderHash;
    }

    public final String getWorkOrderNumber() {
        return this.workOrderNumber;
    }

    public final void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public final void setBatch(String batch) {
        this.batch = batch;
    }

    public final void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public final void setBatchItem(String batchItem) {
        this.batchItem = batchItem;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here; passing null clears the field.
     */
    public final void setBatchItems(ArrayList<BatchItem> batchItems) {
        this.batchItems = batchItems;
    }

    public final void setBatchLabel(String batchLabel) {
        this.batchLabel = batchLabel;
    }

    public final void setBatchList(ArrayList<Batch> batchList) {
        this.batchList = batchList;
    }

    public final void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public final void setBatchRid(String batchRid) {
        this.batchRid = batchRid;
    }

    public final void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public final void setBatchUom(String batchUom) {
        this.batchUom = batchUom;
    }

    public final void setBatchVariety(String batchVariety) {
        this.batchVariety = batchVariety;
    }

    public final void setBinLocationId(Integer binLocationId) {
        this.binLocationId = binLocationId;
    }

    public final void setContainer(String container) {
        this.container = container;
    }

    public final void setContainerCount(Integer containerCount) {
        this.containerCount = containerCount;
    }

    public final void setContainerList(ArrayList<Container> containerList) {
        this.containerList = containerList;
    }

    public final void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public final void setContainerReceived(String containerReceived) {
        this.containerReceived = containerReceived;
    }

    public final void setContainerRid(String containerRid) {
        this.containerRid = containerRid;
    }

    public final void setContainerTransferred(String containerTransferred) {
        this.containerTransferred = containerTransferred;
    }

    public final void setContainersRemaining(Integer containersRemaining) {
        this.containersRemaining = containersRemaining;
    }

    public final void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public final void setCustomerBarCode(String customerBarCode) {
        this.customerBarCode = customerBarCode;
    }

    public final void setDirectConsume(Boolean directConsume) {
        this.directConsume = directConsume;
    }

    public final void setDirectShip(Boolean directShip) {
        this.directShip = directShip;
    }

    /**
     * Replaces the Weight reference only; quantity and availableQuantity are not touched.
     */
    public final void setExpectedQuantity(Weight expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public final void setFinishedBatch(String finishedBatch) {
        this.finishedBatch = finishedBatch;
    }

    public final void setForce(Boolean force) {
        this.force = force;
    }

    public final void setGrossWeight(Weight grossWeight) {
        this.grossWeight = grossWeight;
    }

    public final void setHauler(String hauler) {
        this.hauler = hauler;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInputContainerList(ArrayList<Container> inputContainerList) {
        this.inputContainerList = inputContainerList;
    }

    public final void setInventoryBin(String inventoryBin) {
        this.inventoryBin = inventoryBin;
    }

    public final void setInventoryBinLocation(String inventoryBinLocation) {
        this.inventoryBinLocation = inventoryBinLocation;
    }

    public final void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public final void setLocationReceived(String locationReceived) {
        this.locationReceived = locationReceived;
    }

    public final void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    public final void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public final void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Accepts null to clear; no scale or rounding is applied to the value.
     */
    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /**
     * Stored as given; NaN or infinite values are accepted, since nothing checks the argument.
     */
    public final void setQuantityReceived(Double quantityReceived) {
        this.quantityReceived = quantityReceived;
    }

    public final void setReceiverContainer(Container receiverContainer) {
        this.receiverContainer = receiverContainer;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final void setSeedVolume(Weight seedVolume) {
        this.seedVolume = seedVolume;
    }

    public final void setShippedContainer(Container shippedContainer) {
        this.shippedContainer = shippedContainer;
    }

    public final void setSkuItem(SkuItem skuItem) {
        this.skuItem = skuItem;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same reference behaviour as setBatchItems: the list is kept, not copied.
     */
    public final void setSummaries(ArrayList<Summary> summaries) {
        this.summaries = summaries;
    }

    public final void setSummaryData(SummaryData summaryData) {
        this.summaryData = summaryData;
    }

    public final void setTareWeight(Weight tareWeight) {
        this.tareWeight = tareWeight;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVariety(String variety) {
        this.variety = variety;
    }

    public final void setVolume(Weight volume) {
        this.volume = volume;
    }

    public final void setWorkOrderHash(String workOrderHash) {
        this.workOrderHash = workOrderHash;
    }

    /**
     * workOrderNumber and workOrderHash are independent fields; setting one never recomputes or
     * clears the other.
     */
    public final void setWorkOrderNumber(String workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }
}
