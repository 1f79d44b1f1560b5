/*
 * Flat mutable bean of sixty-five values, each with its own getter and setter and no logic beyond
 * assignment. SendServiceInfoBody carries it in its di field. Fifteen fields are ints, ts is the
 * only long, and the remaining forty-nine are Strings, so an unset field reads 0 or null.
 */
package com.bralazo.caseapp.bean;

public class PhoneServiceInfoBean {

    /**
     * ts is the only long here; every other number is an int, so only ts can hold values above
     * 2147483647.
     */
    private long ts;
    private String brand;
    private String model;
    private String product;
    private String cpuinfo;
    private String meminfo;
    private String cpufreq;
    /**
     * Field names keep their underscores, and the accessors mirror them exactly, for example
     * getRo_build_version and setRo_build_version.
     */
    private String ro_build_version;
    /**
     * rooted is an int, not a boolean, and nothing here limits it, so any int is accepted and 0 is
     * also what an unset value reads.
     */
    private int rooted;
    private String lang;
    private String lang_code;
    /**
     * The screen and display values are independent ints; nothing checks display_width or
     * display_height against screen_size or screen_density.
     */
    private int btl;
    private int screen_density;
    private int screen_size;
    private int dim_size;
    private int display_width;
    private int display_height;
    private int d_dpi;
    /**
     * xdp and ydp are Strings even though they sit among int display values, so a reader must
     * parse them before doing any arithmetic.
     */
    private String xdp;
    private String ydp;
    private String build_user;
    private String ro_build_id;
    private String cpu_build_id;
    private String device;
    private String ro_build_incremental;
    private String ro_build_type;
    private String ro_build_tags;
    private int sdk;
    private String hardware;
    private String country;
    private String channel;
    private String install_referrer;
    private String open_referrer;
    private String chipname;
    private String mac_address;
    /**
     * df_free and df_total are separate ints; nothing enforces df_free <= df_total, and neither
     * can hold a value above 2147483647.
     */
    private int df_free;
    private int df_total;
    private String nativebridge;
    private String bridge;
    private String bridge_exec;
    private String zygote;
    /**
     * sensors is one String while sensor_size is a separate int, so the two are set independently
     * and may disagree.
     */
    private String sensors;
    private int sensor_size;
    private String mock_location;
    private String cpu_abi;
    private String cpu_abi2;
    /**
     * Each ABI list is held as a single String, so any list it holds must be joined by the code
     * that sets it and split by the code that reads it.
     */
    private String cpu_abilist;
    private String cpu_abilist32;
    private String cpu_abilist64;
    private String kernel_qemu;

    /**
     * The vm_isa and isa_* values from here on are all plain Strings, stored as given with no
     * parsing.
     */
    private String vm_isa;
    private String isa_arm;
    private String isa_arm_variant;
    private String isa_arm_features;
    private String isa_arm64_variant;
    private String isa_arm64_features;
    private String isa_x86_features;
    private String isa_x86_variant;
    /**
     * mcc and mnc are ints, so a code written with leading zeros, such as 001, reads back as 1.
     */
    private int mcc;
    private int mnc;
    private String operator;
    private String carrier;
    /**
     * network is an int with no range check here.
     */
    private int network;
    /**
     * imei and gaid are plain Strings and stay null until set.
     */
    private String imei;
    private String gaid;

    /**
     * Getters follow field order and only return the field; one called before its setter returns
     * null for a String field and 0 for a number.
     */
    public long getTs() {
        return ts;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getCpuinfo() {
        return cpuinfo;
    }

    public String getMeminfo() {
        return meminfo;
    }

    public String getCpufreq() {
        return cpufreq;
    }

    public String getRo_build_version() {
        return ro_build_version;
    }

    public int getRooted() {
        return rooted;
    }

    public String getLang() {
        return lang;
    }

    public String getLang_code() {
        return lang_code;
    }

    public int getBtl() {
        return btl;
    }

    public int getScreen_density() {
        return screen_density;
    }

    public int getScreen_size() {
        return screen_size;
    }

    public int getDim_size() {
        return dim_size;
    }

    public int getDisplay_width() {
        return display_width;
    }

    public int getDisplay_height() {
        return display_height;
    }

    public int getD_dpi() {
        return d_dpi;
    }

    public String getXdp() {
        return xdp;
    }

    public String getYdp() {
        return ydp;
    }

    public String getBuild_user() {
        return build_user;
    }

    public String getRo_build_id() {
        return ro_build_id;
    }

    public String getCpu_build_id() {
        return cpu_build_id;
    }

    public String getDevice() {
        return device;
    }

    public String getRo_build_incremental() {
        return ro_build_incremental;
    }

    public String getRo_build_type() {
        return ro_build_type;
    }

    public String getRo_build_tags() {
        return ro_build_tags;
    }

    public int getSdk() {
        return sdk;
    }

    public String getHardware() {
        return hardware;
    }

    public String getCountry() {
        return country;
    }

    public String getChannel() {
        return channel;
    }

    public String getInstall_referrer() {
        return install_referrer;
    }

    public String getOpen_referrer() {
        return open_referrer;
    }

    public String getChipname() {
        return chipname;
    }

    public String getMac_address() {
        return mac_address;
    }

    public int getDf_free() {
        return df_free;
    }

    public int getDf_total() {
        return df_total;
    }

    public String getNativebridge() {
        return nativebridge;
    }

    public String getBridge() {
        return bridge;
    }

    public String getBridge_exec() {
        return bridge_exec;
    }

    public String getZygote() {
        return zygote;
    }

    public String getSensors() {
        return sensors;
    }

    public int getSensor_size() {
        return sensor_size;
    }

    public String getMock_location() {
        return mock_location;
    }

    public String getCpu_abi() {
        return cpu_abi;
    }

    public String getCpu_abi2() {
        return cpu_abi2;
    }

    public String getCpu_abilist() {
        return cpu_abilist;
    }

    public String getCpu_abilist32() {
        return cpu_abilist32;
    }

    public String getCpu_abilist64() {
        return cpu_abilist64;
    }

    public String getKernel_qemu() {
        return kernel_qemu;
    }

    public String getVm_isa() {
        return vm_isa;
    }

    public String getIsa_arm() {
        return isa_arm;
    }

    public String getIsa_arm_variant() {
        return isa_arm_variant;
    }

    public String getIsa_arm_features() {
        return isa_arm_features;
    }

    public String getIsa_arm64_variant() {
        return isa_arm64_variant;
    }

    public String getIsa_arm64_features() {
        return isa_arm64_features;
    }

    public String getIsa_x86_features() {
        return isa_x86_features;
    }

    public String getIsa_x86_variant() {
        return isa_x86_variant;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public String getOperator() {
        return operator;
    }

    public String getCarrier() {
        return carrier;
    }

    public int getNetwork() {
        return network;
    }

    public String getImei() {
        return imei;
    }

    public String getGaid() {
        return gaid;
    }

    /**
     * Setters follow the same order and overwrite the field without validation, so the last call
     * wins and null is stored as given.
     */
    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setCpuinfo(String cpuinfo) {
        this.cpuinfo = cpuinfo;
    }

    public void setMeminfo(String meminfo) {
        this.meminfo = meminfo;
    }

    public void setCpufreq(String cpufreq) {
        this.cpufreq = cpufreq;
    }

    public void setRo_build_version(String ro_build_version) {
        this.ro_build_version = ro_build_version;
    }

    public void setRooted(int rooted) {
        this.rooted = rooted;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public void setBtl(int btl) {
        this.btl = btl;
    }

    public void setScreen_density(int screen_density) {
        this.screen_density = screen_density;
    }

    public void setScreen_size(int screen_size) {
        this.screen_size = screen_size;
    }

    public void setDim_size(int dim_size) {
        this.dim_size = dim_size;
    }

    public void setDisplay_width(int display_width) {
        this.display_width = display_width;
    }

    public void setDisplay_height(int display_height) {
        this.display_height = display_height;
    }

    public void setD_dpi(int d_dpi) {
        this.d_dpi = d_dpi;
    }

    public void setXdp(String xdp) {
        this.xdp = xdp;
    }

    public void setYdp(String ydp) {
        this.ydp = ydp;
    }

    public void setBuild_user(String build_user) {
        this.build_user = build_user;
    }

    public void setRo_build_id(String ro_build_id) {
        this.ro_build_id = ro_build_id;
    }

    public void setCpu_build_id(String cpu_build_id) {
        this.cpu_build_id = cpu_build_id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setRo_build_incremental(String ro_build_incremental) {
        this.ro_build_incremental = ro_build_incremental;
    }

    public void setRo_build_type(String ro_build_type) {
        this.ro_build_type = ro_build_type;
    }

    public void setRo_build_tags(String ro_build_tags) {
        this.ro_build_tags = ro_build_tags;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInstall_referrer(String install_referrer) {
        this.install_referrer = install_referrer;
    }

    public void setOpen_referrer(String open_referrer) {
        this.open_referrer = open_referrer;
    }

    public void setChipname(String chipname) {
        this.chipname = chipname;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setDf_free(int df_free) {
        this.df_free = df_free;
    }

    public void setDf_total(int df_total) {
        this.df_total = df_total;
    }

    public void setNativebridge(String nativebridge) {
        this.nativebridge = nativebridge;
    }

    public void setBridge(String bridge) {
        this.bridge = bridge;
    }

    public void setBridge_exec(String bridge_exec) {
        this.bridge_exec = bridge_exec;
    }

    public void setZygote(String zygote) {
        this.zygote = zygote;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;
    }

    public void setSensor_size(int sensor_size) {
        this.sensor_size = sensor_size;
    }

    public void setMock_location(String mock_location) {
        this.mock_location = mock_location;
    }

    public void setCpu_abi(String cpu_abi) {
        this.cpu_abi = cpu_abi;
    }

    public void setCpu_abi2(String cpu_abi2) {
        this.cpu_abi2 = cpu_abi2;
    }

    public void setCpu_abilist(String cpu_abilist) {
        this.cpu_abilist = cpu_abilist;
    }

    public void setCpu_abilist32(String cpu_abilist32) {
        this.cpu_abilist32 = cpu_abilist32;
    }

    public void setCpu_abilist64(String cpu_abilist64) {
        this.cpu_abilist64 = cpu_abilist64;
    }

    public void setKernel_qemu(String kernel_qemu) {
        this.kernel_qemu = kernel_qemu;
    }

    public void setVm_isa(String vm_isa) {
        this.vm_isa = vm_isa;
    }

    public void setIsa_arm(String isa_arm) {
        this.isa_arm = isa_arm;
    }

    public void setIsa_arm_variant(String isa_arm_variant) {
        this.isa_arm_variant = isa_arm_variant;
    }

    public void setIsa_arm_features(String isa_arm_features) {
        this.isa_arm_features = isa_arm_features;
    }

    public void setIsa_arm64_variant(String isa_arm64_variant) {
        this.isa_arm64_variant = isa_arm64_variant;
    }

    public void setIsa_arm64_features(String isa_arm64_features) {
        this.isa_arm64_features = isa_arm64_features;
    }

    public void setIsa_x86_features(String isa_x86_features) {
        this.isa_x86_features = isa_x86_features;
    }

    public void setIsa_x86_variant(String isa_x86_variant) {
        this.isa_x86_variant = isa_x86_variant;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
