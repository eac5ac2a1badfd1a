/*
 * Holds a singleton INSTANCE and shared constants: three page-type strings for the detail, list
 * and picture pages, and two integer type codes, 1 and 2.
 */
package com.torbetix.app.photoservice.model;

public final class PhotoServiceModel
{
    public static final PhotoServiceModel INSTANCE = new PhotoServiceModel();
    public static final String PAGE_TYPE_DETAIL = "photo_service_detail";
    public static final String PAGE_TYPE_LIST = "photo_service_list";
    public static final String PAGE_TYPE_PICTURE = "photo_service_picture";
    public static final int TYPE_DATE = 1;
    public static final int TYPE_IMAGE = 2;
}
