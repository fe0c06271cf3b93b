/*
 * Models a shop record received as JSON through Gson, together with its nested merchant and
 * activity objects and its count, photo, audit and registration fields. Annotated fields bind to
 * the JSON key in their @SerializedName. distance and the two Map fields carry no annotations, so
 * a Gson instance built to require @Expose skips them, and they are filled only through their
 * setters. Nearly every value is kept as a String, which leaves parsing to callers. Shop and its
 * nested Merchant implement Serializable, which works with java.io serialization only if the
 * referenced Activity and any stored Map instances are serializable too.
 */
package com.jf.woyo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Fields and their accessors are interleaved rather than grouped. Each getter returns the field as
 * stored and each setter assigns without checks, so a null from JSON or from a caller passes
 * straight through.
 */
public class Shop implements Serializable{
    public Activity getActivity() {
        return activity;
    }

    /**
     * The setter stores the reference it receives, so a later change made to that Activity object
     * is also seen through this Shop.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * getMerchant returns null when the JSON had no "merchant" object, so a chained call such as
     * getMerchant().getAid() needs a null check first.
     */
    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Declared with the fully qualified name while the accessors use the simple name Activity.
     * Both resolve to the same class in this package, since Shop declares no nested type of that
     * name.
     */
    @SerializedName("activity")
    @Expose
    private com.jf.woyo.model.entity.Activity activity;

    /**
     * Filled from the JSON object under the "merchant" key into the static nested Merchant class
     * below. It carries its own aid, sid, address and license fields, independent of the
     * same-named fields on Shop.
     */
    @SerializedName("merchant")
    @Expose
    private Merchant merchant;

    /**
     * distance is a primitive float, so it reads 0.0 until setDistance is called and cannot signal
     * "unknown" separately from a real zero.
     */
    private float distance;

    public String getBindcount() {
        return bindcount;
    }


    /**
     * The counts are held as Strings, so a caller that sums or compares them must parse them. A
     * missing value only fails at that point; for example, Integer.parseInt(null) throws
     * NumberFormatException.
     */
    public void setBindcount(String bindcount) {
        this.bindcount = bindcount;
    }

    public String getInreqcount() {
        return inreqcount;
    }

    public void setInreqcount(String inreqcount) {
        this.inreqcount = inreqcount;
    }

    public String getActivecount() {
        return activecount;
    }

    public void setActivecount(String activecount) {
        this.activecount = activecount;
    }

    public String getDisablecount() {
        return disablecount;
    }

    public void setDisablecount(String disablecount) {
        this.disablecount = disablecount;
    }

    public String getRejectcount() {
        return rejectcount;
    }

    public void setRejectcount(String rejectcount) {
        this.rejectcount = rejectcount;
    }

    /**
     * Each of the five count fields maps to a JSON key of the same name; if the key is absent, the
     * field stays null.
     */
    @SerializedName("bindcount")
    @Expose
    private String bindcount;
    @SerializedName("inreqcount")
    @Expose
    private String inreqcount;
    @SerializedName("activecount")
    @Expose
    private String activecount;
    @SerializedName("disablecount")
    @Expose
    private String disablecount;
    @SerializedName("rejectcount")
    @Expose
    private String rejectcount;
    @SerializedName("aid")
    @Expose
    private String aid;
    /**
     * sid is a boxed Integer while aid and maid are Strings. A missing sid therefore yields null,
     * and unboxing it into an int would throw a NullPointerException.
     */
    @SerializedName("sid")
    @Expose
    private Integer sid;
    @SerializedName("maid")
    @Expose
    private String maid;
    @SerializedName("shopname")
    @Expose
    private String shopname;
    @SerializedName("shopcomm")
    @Expose
    private String shopcomm;
    @SerializedName("areas")
    @Expose
    private String areas;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * tel, address and areas are taken as sent with no format check, so callers testing for
     * emptiness must handle both null and an empty string.
     */
    @SerializedName("tel")
    @Expose
    private String tel;
    @SerializedName("licensenumber")
    @Expose
    private String licensenumber;
    @SerializedName("licensephotos")
    @Expose
    private String licensephotos;
    /**
     * Photos occupy five separate String slots, shopphotos through shopphotos5, rather than a
     * list. Code that shows or sends them must address each slot by name and skip the null ones.
     */
    @SerializedName("shopphotos")
    @Expose
    private String shopphotos;
    @SerializedName("shopphotos2")
    @Expose
    private String shopphotos2;
    @SerializedName("shopphotos3")
    @Expose
    private String shopphotos3;
    @SerializedName("shopphotos4")
    @Expose
    private String shopphotos4;
    @SerializedName("shopphotos5")
    @Expose
    private String shopphotos5;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("othermaterials")
    @Expose
    private String othermaterials;
    public String getShopstyle() {
        return shopstyle;
    }

    public void setShopstyle(String shopstyle) {
        this.shopstyle = shopstyle;
    }
    /**
     * shopstyle holds a single String. The matchMerchantShopStyle Map further down is a separate
     * field with no link to it in this class, so setting one does not update the other.
     */
    @SerializedName("shopstyle")
    @Expose
    private String shopstyle;
    @SerializedName("goodscode")
    @Expose
    private String goodscode;
    @SerializedName("mantype")
    @Expose
    private String mantype;
    @SerializedName("mgraid")
    @Expose
    private String mgraid;
    @SerializedName("mgrname")
    @Expose
    private String mgrname;
    /**
     * mgridcardfront, mgridcardback and mgridphoto are independent Strings bound to their own
     * keys; any one may be null while the others hold values.
     */
    @SerializedName("mgridcardfront")
    @Expose
    private String mgridcardfront;
    @SerializedName("mgridcardback")
    @Expose
    private String mgridcardback;
    /**
     * gpscoordinates holds the location as one String. This class neither splits it into parts nor
     * derives distance from it, so distance has to be set separately.
     */
    @SerializedName("gpscoordinates")
    @Expose
    private String gpscoordinates;
    @SerializedName("etypeid")
    @Expose
    private String etypeid;
    /**
     * appstate, approver, auditopinion and audittime are plain Strings. audittime is not parsed as
     * a date, so ordering audits by time needs parsing by the caller.
     */
    @SerializedName("appstate")
    @Expose
    private String appstate;
    @SerializedName("approver")
    @Expose
    private String approver;
    @SerializedName("auditopinion")
    @Expose
    private String auditopinion;
    @SerializedName("audittime")
    @Expose
    private String audittime;
    @SerializedName("mgridphoto")
    @Expose
    private String mgridphoto;
    /**
     * elog, eip, eipno, ereginfo and ebatchapprovenum are carried through exactly as received,
     * with no processing in this class.
     */
    @SerializedName("elog")
    @Expose
    private String elog;
    @SerializedName("eip")
    @Expose
    private String eip;
    @SerializedName("eipno")
    @Expose
    private String eipno;
    @SerializedName("ereginfo")
    @Expose
    private String ereginfo;
    @SerializedName("ebatchapprovenum")
    @Expose
    private String ebatchapprovenum;



    public String getShopstate() {
        return shopstate;
    }

    public void setShopstate(String shopstate) {
        this.shopstate = shopstate;
    }

    /**
     * shopstate is a separate field from appstate; this class keeps both without relating them, so
     * updating one leaves the other unchanged.
     */
    @SerializedName("shopstate")
    @Expose
    private String shopstate;
    @SerializedName("commfile")
    @Expose
    private String commfile;

    public String getShoptypes() {
        return shoptypes;
    }

    public void setShoptypes(String shoptypes) {
        this.shoptypes = shoptypes;
    }

    /**
     * shoptypes is a single String, and the matchMerchantShopType Map below is independent of it;
     * nothing here keeps the two consistent.
     */
    @SerializedName("shoptypes")
    @Expose
    private String shoptypes;

    public String getEbatchapprovenum() {
        return ebatchapprovenum;
    }

    public void setEbatchapprovenum(String ebatchapprovenum) {
        this.ebatchapprovenum = ebatchapprovenum;
    }



    public String getEreginfo() {
        return ereginfo;
    }

    public void setEreginfo(String ereginfo) {
        this.ereginfo = ereginfo;
    }



    public String getEipno() {
        return eipno;
    }

    public void setEipno(String eipno) {
        this.eipno = eipno;
    }



    public String getEip() {
        return eip;
    }

    public void setEip(String eip) {
        this.eip = eip;
    }



    public String getElog() {
        return elog;
    }

    public void setElog(String elog) {
        this.elog = elog;
    }



    public String getMgridphoto() {
        return mgridphoto;
    }

    public void setMgridphoto(String mgridphoto) {
        this.mgridphoto = mgridphoto;
    }



    public String getAuditopinion() {
        return auditopinion;
    }

    public void setAuditopinion(String auditopinion) {
        this.auditopinion = auditopinion;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }



    public String getAppstate() {
        return appstate;
    }

    public void setAppstate(String appstate) {
        this.appstate = appstate;
    }



    public String getEtypeid() {
        return etypeid;
    }

    public void setEtypeid(String etypeid) {
        this.etypeid = etypeid;
    }



    public String getGpscoordinates() {
        return gpscoordinates;
    }

    public void setGpscoordinates(String gpscoordinates) {
        this.gpscoordinates = gpscoordinates;
    }



    public String getMgridcardback() {
        return mgridcardback;
    }

    public void setMgridcardback(String mgridcardback) {
        this.mgridcardback = mgridcardback;
    }



    public String getMgridcardfront() {
        return mgridcardfront;
    }

    public void setMgridcardfront(String mgridcardfront) {
        this.mgridcardfront = mgridcardfront;
    }



    public String getMgrname() {
        return mgrname;
    }

    public void setMgrname(String mgrname) {
        this.mgrname = mgrname;
    }



    public String getMgraid() {
        return mgraid;
    }

    public void setMgraid(String mgraid) {
        this.mgraid = mgraid;
    }



    public String getMantype() {
        return mantype;
    }

    public void setMantype(String mantype) {
        this.mantype = mantype;
    }



    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }



    public String getOthermaterials() {
        return othermaterials;
    }

    public void setOthermaterials(String othermaterials) {
        this.othermaterials = othermaterials;
    }



    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }



    public String getShopphotos5() {
        return shopphotos5;
    }

    public void setShopphotos5(String shopphotos5) {
        this.shopphotos5 = shopphotos5;
    }



    public String getShopphotos4() {
        return shopphotos4;
    }

    public void setShopphotos4(String shopphotos4) {
        this.shopphotos4 = shopphotos4;
    }



    public String getShopphotos3() {
        return shopphotos3;
    }

    public void setShopphotos3(String shopphotos3) {
        this.shopphotos3 = shopphotos3;
    }



    public String getShopphotos2() {
        return shopphotos2;
    }

    public void setShopphotos2(String shopphotos2) {
        this.shopphotos2 = shopphotos2;
    }



    public String getShopphotos() {
        return shopphotos;
    }

    public void setShopphotos(String shopphotos) {
        this.shopphotos = shopphotos;
    }



    public String getLicensephotos() {
        return licensephotos;
    }

    public void setLicensephotos(String licensephotos) {
        this.licensephotos = licensephotos;
    }



    public String getLicensenumber() {
        return licensenumber;
    }

    public void setLicensenumber(String licensenumber) {
        this.licensenumber = licensenumber;
    }



    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }



    public String getShopcomm() {
        return shopcomm;
    }

    public void setShopcomm(String shopcomm) {
        this.shopcomm = shopcomm;
    }



    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }



    public String getMaid() {
        return maid;
    }

    public void setMaid(String maid) {
        this.maid = maid;
    }



    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }



    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCommfile() {
        return commfile;
    }

    public void setCommfile(String commfile) {
        this.commfile = commfile;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
    /**
     * The setter stores the caller's Map reference itself rather than a copy. Later changes made
     * through that Map are therefore visible through getMatchMerchantShopStyle, and the reverse
     * also holds.
     */
    private Map<String, String> matchMerchantShopStyle;

    public Map<String, String> getMatchMerchantShopStyle() {
        return matchMerchantShopStyle;
    }

    public void setMatchMerchantShopStyle(Map<String, String> matchMerchantShopStyle) {
        this.matchMerchantShopStyle = matchMerchantShopStyle;
    }

    /**
     * Same handling as the style map: the field is null until set, and the stored reference is
     * shared with whoever passed it in.
     */
    private Map<String, String> matchMerchantShopType;

    public Map<String, String> getMatchMerchantShopType() {
        return matchMerchantShopType;
    }

    public void setMatchMerchantShopType(Map<String, String> matchMerchantShopType) {
        this.matchMerchantShopType = matchMerchantShopType;
    }






    /**
     * Static nested class for the merchant object embedded in the shop JSON. Because it is static,
     * it holds no reference to an enclosing Shop and can be built, read or serialized on its own.
     */
    public static class Merchant implements Serializable{
        @SerializedName("account")
        @Expose
        private String account;

        public String getAccountchange() {
            return accountchange;
        }

        public void setAccountchange(String accountchange) {
            this.accountchange = accountchange;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }



        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }



        public Integer getSid() {
            return sid;
        }

        public void setSid(Integer sid) {
            this.sid = sid;
        }



        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }



        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }



        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }



        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }



        public String getSettledagreement() {
            return settledagreement;
        }

        public void setSettledagreement(String settledagreement) {
            this.settledagreement = settledagreement;
        }



        /**
         * lidcardFront and lidcardBack use mixed-case JSON keys, and Gson matches keys
         * case-sensitively. The incoming JSON must spell them exactly "lidcardFront" and
         * "lidcardBack" for these fields to be filled.
         */
        public String getLidcardFront() {
            return lidcardFront;
        }

        public void setLidcardFront(String lidcardFront) {
            this.lidcardFront = lidcardFront;
        }



        public String getLidcardBack() {
            return lidcardBack;
        }

        public void setLidcardBack(String lidcardBack) {
            this.lidcardBack = lidcardBack;
        }



        public String getAdminaid() {
            return adminaid;
        }

        public void setAdminaid(String adminaid) {
            this.adminaid = adminaid;
        }



        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }



        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }



        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }



        /**
         * idcardfrontscan and idnegativescan are separate from lidcardFront and lidcardBack. Each
         * pair binds to its own keys, and nothing here copies one into the other.
         */
        public String getIdcardfrontscan() {
            return idcardfrontscan;
        }

        public void setIdcardfrontscan(String idcardfrontscan) {
            this.idcardfrontscan = idcardfrontscan;
        }



        public String getIdnegativescan() {
            return idnegativescan;
        }

        public void setIdnegativescan(String idnegativescan) {
            this.idnegativescan = idnegativescan;
        }



        public String getLicensenumber() {
            return licensenumber;
        }

        public void setLicensenumber(String licensenumber) {
            this.licensenumber = licensenumber;
        }



        public String getLicensephotos() {
            return licensephotos;
        }

        public void setLicensephotos(String licensephotos) {
            this.licensephotos = licensephotos;
        }



        public String getOpeningpermit() {
            return openingpermit;
        }

        public void setOpeningpermit(String openingpermit) {
            this.openingpermit = openingpermit;
        }



        public String getOthermaterials() {
            return othermaterials;
        }

        public void setOthermaterials(String othermaterials) {
            this.othermaterials = othermaterials;
        }

        @SerializedName("accountchange")
        @Expose
        private String accountchange;

        @SerializedName("aid")
        @Expose
        private String aid;
        @SerializedName("sid")
        @Expose
        private Integer sid;
        @SerializedName("accounttype")
        @Expose
        private String accounttype;
        @SerializedName("accountname")
        @Expose
        private String accountname;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("citycode")
        @Expose
        private String citycode;
        /**
         * settledagreement, openingpermit and openingpermitfile are three distinct fields bound to
         * three distinct keys, so one being set says nothing about the others.
         */
        @SerializedName("settledagreement")
        @Expose
        private String settledagreement;
        @SerializedName("lidcardFront")
        @Expose
        private String lidcardFront;
        @SerializedName("lidcardBack")
        @Expose
        private String lidcardBack;
        @SerializedName("adminaid")
        @Expose
        private String adminaid;
        @SerializedName("adminname")
        @Expose
        private String adminname;
        @SerializedName("idnumber")
        @Expose
        private String idnumber;
        @SerializedName("phonenumber")
        @Expose
        private String phonenumber;
        @SerializedName("idcardfrontscan")
        @Expose
        private String idcardfrontscan;
        @SerializedName("idnegativescan")
        @Expose
        private String idnegativescan;
        @SerializedName("licensenumber")
        @Expose
        private String licensenumber;
        @SerializedName("licensephotos")
        @Expose
        private String licensephotos;
        @SerializedName("openingpermit")
        @Expose
        private String openingpermit;
        @SerializedName("othermaterials")
        @Expose
        private String othermaterials;

        public String getEtypeid() {
            return etypeid;
        }

        public void setEtypeid(String etypeid) {
            this.etypeid = etypeid;
        }



        public String getAppstate() {
            return appstate;
        }

        public void setAppstate(String appstate) {
            this.appstate = appstate;
        }



        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }


        /**
         * etypeid, appstate, approver, auditopinion and audittime repeat Shop's field names but
         * hold the merchant's own values from the nested object. As a result, shop.getAppstate()
         * and shop.getMerchant().getAppstate() can differ.
         */
        @SerializedName("etypeid")
        @Expose
        private String etypeid;



        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        @SerializedName("appstate")
        @Expose
        private String appstate;
        @SerializedName("approver")
        @Expose
        private String approver;
        @SerializedName("auditopinion")
        @Expose
        private String auditopinion;
        @SerializedName("audittime")
        @Expose
        private String audittime;


        public String getOpeningpermitfile() {
            return openingpermitfile;
        }

        public void setOpeningpermitfile(String openingpermitfile) {
            this.openingpermitfile = openingpermitfile;
        }

        public String getCompanytel() {
            return companytel;
        }

        public void setCompanytel(String companytel) {
            this.companytel = companytel;
        }

        @SerializedName("openingpermitfile")
        @Expose
        private String openingpermitfile;


        public String getLegalname() {
            return legalname;
        }

        public void setLegalname(String legalname) {
            this.legalname = legalname;
        }


        @SerializedName("companytel")
        @Expose
        private String companytel;

        /**
         * legalname, like every other Merchant field, is null until the "legalname" key is present
         * in the JSON or setLegalname is called.
         */
        @SerializedName("legalname")
        @Expose
        private String legalname;
    }
}
