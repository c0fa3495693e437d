/*
 * Read-only holder for an app's ad setup: the network names and ids for banners and interstitials,
 * whether ads are active, and the app's logo URL and package. The class never assigns its own
 * fields, so unless they are populated from outside, every getter returns null or false.
 */
package com.telrilix.mod.addon.model;

/**
 * The type Blog entity.
 */
public class BlogEntity {

    private String appLogoUrl;
    private String appPackage;
    private String bannersNetwork;
    private String interstitialsNetwork;
    /**
     * Held as a single string, and this class does no splitting of it.
     */
    private String bannersIds;
    private String interstitialsIds;
    /**
     * Defaults to false when never populated.
     */
    private boolean activeAds;

    /**
     * Gets app logo url.
     *
     * @return the app logo url
     */
    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    /**
     * Gets app package.
     *
     * @return the app package
     */
    public String getAppPackage() {
        return appPackage;
    }

    /**
     * Gets banners ids.
     *
     * @return the banners ids
     */
    public String getBannersIds() {
        return bannersIds;
    }

    /**
     * Gets banners network.
     *
     * @return the banners network
     */
    public String getBannersNetwork() {
        return bannersNetwork;
    }

    /**
     * Gets interstitials ids.
     *
     * @return the interstitials ids
     */
    public String getInterstitialsIds() {
        return interstitialsIds;
    }

    /**
     * Gets interstitials network.
     *
     * @return the interstitials network
     */
    public String getInterstitialsNetwork() {
        return interstitialsNetwork;
    }

    /**
     * Is active ads boolean.
     *
     * @return the boolean
     */
    public boolean isActiveAds() {
        return activeAds;
    }


}
