/*
 * Serializable set of request, device, app, network and session fields. InitBody and
 * InAppEvent2Body extend it, so each of those bodies carries every value here plus its own fields.
 * Each field is reached only through an unchecked getter and setter, and toString renders the
 * values as a single line of text.
 */
package com.bralazo.caseapp.bean;

import java.io.Serializable;

public class CommonRequest implements Serializable {
    private String reqid; //request ID
    private long ts;//Timestamp when the app calls the interface (ms)
    private int plat;//Platform
    /**
     * Held as an int count of seconds, unlike ts which is a long in milliseconds; to compare the
     * two, divide ts by 1000, so 12345678000 ms becomes 12345678 s. An int tops out at 2147483647
     * seconds.
     */
    private int fit;//First install time second timestamp
    private int flt;//First install timestamp, today zero timestamp
    private int zo;//time zone
    private String session;//The sessionID acquired by the app
    private String uid;//user id
    private String did;//Device ID
    private String aid;//Android ID
    private int dtype;//device type
    private String lang;//Language of the phone
    /**
     * Yes/no facts such as jb, btch, lowp, vpn and emu are stored as ints rather than booleans.
     * Only lowp's comment fixes its values (1 and 0); nothing here checks the values of the
     * others.
     */
    private int jb;//Whether the device is rooted
    private String bundle;//App package name
    private String make;//Device manufacturer
    private String brand;//Device brand
    private String model;//equipment model
    private String osv;//system version number
    private String appv;//app version number
    private String appvn;//app version name (such as 1.02 etc.)
    private int width;//screen width
    private int height;//screen height
    private int contype;//Network type (4g, 5g, etc.)
    private String carrier;//Network operator
    private String mccmnc;//MCCMNC
    private String lcountry;//default country
    private String lip;//Local IP address
    /**
     * This is an int number of megabytes, whereas ram below, also in megabytes, is a long; values
     * are copied between them only by the caller, with a cast if ram exceeds int range.
     */
    private int fm;//Available memory MB
    private int battery;//battery level
    private int btch;// whether it is charging
    private int lowp;//1 low power mode 0 non-low power mode
    /**
     * Stored as a long, like ts; no unit is enforced here, so callers must use the same unit on
     * every request.
     */
    private long btime;//Start time
    private long ram;//Real-time available memory (MB)
    private int organic;//Whether organic
    private int vpn;//Whether is connected to vpn
    private int wfp;//Whether it is connected to wifi and wifi probability
    /**
     * hook and debug have no values or units defined in this class; they default to 0 when never
     * set.
     */
    private int hook;
    private int debug;
    private String afid;//appsflyer id
    private String fbid;//Fire base id
    private String cnl;//channel
    private int fly;
    private int emu;//Whether simulator
    private long ot;
    private String wfr;//SSID
    private String gpsv;//Google Play Service Version
    /**
     * This field shares its name with CommonBean's appk, but nothing in this class links the two.
     */
    private String appk;
    private String wfmac;//wifi mac address
    private String ua1;//User agent
    private String trackingId;//Firebase tracking id
    /**
     * Both sizes are int megabytes, so the largest value is 2147483647 MB; dfFree is not checked
     * against dfTotal, so a free figure above the total is stored as given.
     */
    private int dfTotal;//Storage space (MB)
    private int dfFree;//Storage space remaining (MB)
    /**
     * The three gyroscope readings are kept as Strings, not numbers, so any formatting or parsing
     * of the axis values is left to the code that sets or reads them.
     */
    private String gyroscopeX;//gyroscope x
    private String gyroscopeY;//Gyro y
    private String gyroscopeZ;//Gyro z

    /**
     * Getters return fields exactly as stored and apply no defaults, so a String that was never
     * set reads as null and a number as 0.
     */
    public String getAfid() {
        return afid;
    }

    public String getAid() {
        return aid;
    }

    public String getAppk() {
        return appk;
    }

    public String getAppv() {
        return appv;
    }

    public String getAppvn() {
        return appvn;
    }

    public int getBattery() {
        return battery;
    }

    public String getBrand() {
        return brand;
    }

    public int getBtch() {
        return btch;
    }

    public long getBtime() {
        return btime;
    }

    public String getBundle() {
        return bundle;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCnl() {
        return cnl;
    }

    public int getContype() {
        return contype;
    }

    public int getDebug() {
        return debug;
    }

    public int getDfFree() {
        return dfFree;
    }

    public int getDfTotal() {
        return dfTotal;
    }

    public String getDid() {
        return did;
    }

    public int getDtype() {
        return dtype;
    }

    public int getEmu() {
        return emu;
    }

    public String getFbid() {
        return fbid;
    }

    public int getFit() {
        return fit;
    }

    public int getFlt() {
        return flt;
    }

    public int getFly() {
        return fly;
    }

    public int getFm() {
        return fm;
    }

    public String getGpsv() {
        return gpsv;
    }

    public String getGyroscopeX() {
        return gyroscopeX;
    }

    public String getGyroscopeY() {
        return gyroscopeY;
    }

    public String getGyroscopeZ() {
        return gyroscopeZ;
    }

    public int getHeight() {
        return height;
    }

    public int getHook() {
        return hook;
    }

    public int getJb() {
        return jb;
    }

    public String getLang() {
        return lang;
    }

    public String getLcountry() {
        return lcountry;
    }

    public String getLip() {
        return lip;
    }

    public int getLowp() {
        return lowp;
    }

    public String getMake() {
        return make;
    }

    public String getMccmnc() {
        return mccmnc;
    }

    public String getModel() {
        return model;
    }

    public int getOrganic() {
        return organic;
    }

    public String getOsv() {
        return osv;
    }

    public long getOt() {
        return ot;
    }

    public int getPlat() {
        return plat;
    }

    public long getRam() {
        return ram;
    }

    public String getReqid() {
        return reqid;
    }

    public String getSession() {
        return session;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public long getTs() {
        return ts;
    }

    public String getUa1() {
        return ua1;
    }

    public String getUid() {
        return uid;
    }

    public int getVpn() {
        return vpn;
    }

    public String getWfmac() {
        return wfmac;
    }

    public int getWfp() {
        return wfp;
    }

    public String getWfr() {
        return wfr;
    }

    public int getWidth() {
        return width;
    }

    public int getZo() {
        return zo;
    }

    /**
     * Setters store values without range, unit or null checks; keeping the units noted on the
     * fields is up to the caller.
     */
    public void setAfid(String afid) {
        this.afid = afid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppk(String appk) {
        this.appk = appk;
    }

    public void setAppv(String appv) {
        this.appv = appv;
    }

    public void setAppvn(String appvn) {
        this.appvn = appvn;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBtch(int btch) {
        this.btch = btch;
    }

    public void setBtime(long btime) {
        this.btime = btime;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCnl(String cnl) {
        this.cnl = cnl;
    }

    public void setContype(int contype) {
        this.contype = contype;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setDfFree(int dfFree) {
        this.dfFree = dfFree;
    }

    public void setDfTotal(int dfTotal) {
        this.dfTotal = dfTotal;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setEmu(int emu) {
        this.emu = emu;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void setFit(int fit) {
        this.fit = fit;
    }

    public void setFlt(int flt) {
        this.flt = flt;
    }

    public void setFly(int fly) {
        this.fly = fly;
    }

    public void setFm(int fm) {
        this.fm = fm;
    }

    public void setGpsv(String gpsv) {
        this.gpsv = gpsv;
    }

    public void setGyroscopeX(String gyroscopeX) {
        this.gyroscopeX = gyroscopeX;
    }

    public void setGyroscopeY(String gyroscopeY) {
        this.gyroscopeY = gyroscopeY;
    }

    public void setGyroscopeZ(String gyroscopeZ) {
        this.gyroscopeZ = gyroscopeZ;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHook(int hook) {
        this.hook = hook;
    }

    public void setJb(int jb) {
        this.jb = jb;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLcountry(String lcountry) {
        this.lcountry = lcountry;
    }

    public void setLip(String lip) {
        this.lip = lip;
    }

    public void setLowp(int lowp) {
        this.lowp = lowp;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrganic(int organic) {
        this.organic = organic;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setOt(long ot) {
        this.ot = ot;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public void setRam(long ram) {
        this.ram = ram;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUa1(String ua1) {
        this.ua1 = ua1;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVpn(int vpn) {
        this.vpn = vpn;
    }

    public void setWfmac(String wfmac) {
        this.wfmac = wfmac;
    }

    public void setWfp(int wfp) {
        this.wfp = wfp;
    }

    public void setWfr(String wfr) {
        this.wfr = wfr;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZo(int zo) {
        this.zo = zo;
    }

    /**
     * Builds one line in declaration order, wrapping String values in single quotes so a null
     * field shows as 'null'; the three gyroscope fields are not included in the output.
     */
    @Override
    public String toString() {
        return "CommonRequest{" +
                "reqid='" + reqid + '\'' +
                ", ts=" + ts +
                ", plat=" + plat +
                ", fit=" + fit +
                ", flt=" + flt +
                ", zo=" + zo +
                ", session='" + session + '\'' +
                ", uid='" + uid + '\'' +
                ", did='" + did + '\'' +
                ", aid='" + aid + '\'' +
                ", dtype=" + dtype +
                ", lang='" + lang + '\'' +
                ", jb=" + jb +
                ", bundle='" + bundle + '\'' +
                ", make='" + make + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", osv='" + osv + '\'' +
                ", appv='" + appv + '\'' +
                ", appvn='" + appvn + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", contype=" + contype +
                ", carrier='" + carrier + '\'' +
                ", mccmnc='" + mccmnc + '\'' +
                ", lcountry='" + lcountry + '\'' +
                ", lip='" + lip + '\'' +
                ", fm=" + fm +
                ", battery=" + battery +
                ", btch=" + btch +
                ", lowp=" + lowp +
                ", btime=" + btime +
                ", ram=" + ram +
                ", organic=" + organic +
                ", vpn=" + vpn +
                ", wfp=" + wfp +
                ", hook=" + hook +
                ", debug=" + debug +
                ", afid='" + afid + '\'' +
                ", fbid='" + fbid + '\'' +
                ", cnl='" + cnl + '\'' +
                ", fly=" + fly +
                ", emu=" + emu +
                ", ot=" + ot +
                ", wfr='" + wfr + '\'' +
                ", gpsv='" + gpsv + '\'' +
                ", appk='" + appk + '\'' +
                ", wfmac='" + wfmac + '\'' +
                ", ua1='" + ua1 + '\'' +
                ", trackingId='" + trackingId + '\'' +
                ", dfTotal=" + dfTotal +
                ", dfFree=" + dfFree +
                '}';
    }
}
