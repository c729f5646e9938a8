/*
 * Declares the three ad platforms as fixed constants. Each has an id, a display name and six
 * per-type weights, given in the constructor's order: draw video, reward video, open screen, info
 * draw, banner and insert screen. The getters only read final fields, so none of these values
 * change at run time.
 */
package com.ads.manager.ad;

/**
 * The ad platforms, each with its id, its name and a local weight per ad type. A weight of 0 is
 * given where the platform's provider loads nothing for that type.
 */
public enum AdSettings {
    /**
     * Read against the constructor's order, TT has 0 for draw video and 10 for each of the other
     * five types.
     */
    TT(1, "TT", 0, 10, 10, 10, 10, 10),
    /**
     * KS has 0 for draw video and for banner.
     */
    KS(2, "KS", 0, 10, 10, 10, 0, 10),
    /**
     * GDT has 0 for draw video and for insert screen.
     */
    GDT(3, "GDT", 0, 10, 10, 10, 10, 0),
    ;

    private final int id;
    private final String name;
    private final int drawVideoRate;
    private final int rewardVideoRate;
    private final int openScreenRate;
    private final int infoDrawRate;
    private final int bannerRate;
    private final int insertScreenRate;

    AdSettings(int id, String name, int drawVideoRate, int rewardVideoRate, int openScreenRate,
               int infoDrawRate, int bannerRate, int insertScreenRate) {
        this.id = id;
        this.name = name;
        this.drawVideoRate = drawVideoRate;
        this.rewardVideoRate = rewardVideoRate;
        this.openScreenRate = openScreenRate;
        this.infoDrawRate = infoDrawRate;
        this.bannerRate = bannerRate;
        this.insertScreenRate = insertScreenRate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawVideoRate() {
        return drawVideoRate;
    }

    public int getRewardVideoRate() {
        return rewardVideoRate;
    }

    public int getOpenScreenRate() {
        return openScreenRate;
    }

    public int getInfoDrawRate() {
        return infoDrawRate;
    }

    public int getBannerRate() {
        return bannerRate;
    }

    public int getInsertScreenRate() {
        return insertScreenRate;
    }
}
