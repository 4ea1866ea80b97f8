/*
 * Gson target for one banner entry, mapping three snake_case JSON keys onto string fields.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    
    @SerializedName("id_banner")
    public String idBanner;
    
    @SerializedName("nama")
    public String nama;
    
    @SerializedName("url_image")
    public String urlImage;
    
}
