/*
 * Holds the data behind a home page as plain mutable objects: a root object with four lists, each
 * element one of the static nested beans, with every value set and read through paired getters and
 * setters. The only logic beyond field storage is compareTo on the banner, market-type and both
 * shop beans, which orders elements by their boxed sortid so a list can be sorted with
 * Collections.sort or List.sort. Instances share no state and need no call order, except that
 * sortid must be set on every element of a list before that list is sorted. Fields typed Object
 * accept any value, so a reader must check the runtime type before casting.
 */
package com.jf.woyo.model.entity;

import java.util.List;

/**
 * 首页信息
 */

public class HomePageInfo {

    /**
     * All four list fields start as null and stay null until their setter runs, so a reader must
     * test for null before iterating. Each getter returns the same list reference its setter
     * stored, with no copy on the way in or out. Adding, removing or sorting through a returned
     * list therefore changes this object's content directly, and every holder of this HomePageInfo
     * sees the change.
     */
    private List<MerchantShopsBean> merchant_shops;
    /**
     * Unlike its three siblings, this name uses camel case rather than an underscore, and its
     * getter and setter follow the same spelling. Code that finds fields or accessors by name must
     * use these exact spellings.
     */
    private List<BannersListBean> bannersList;
    /**
     * Elements are MarketTypesBean. Because that class implements Comparable, Collections.sort on
     * this list orders it by each element's sortid, and it throws if any element's sortid is still
     * null.
     */
    private List<MarketTypesBean> market_types;
    /**
     * Holds MerchantShopsEBean elements, a shop type kept separate from the MerchantShopsBean
     * elements in merchant_shops. The E variant types many fields as Object rather than String or
     * long, has one photo field instead of five, and nests MerchantBeanX rather than MerchantBean.
     * The two lists cannot be merged without converting elements.
     */
    private List<MerchantShopsEBean> merchant_shopsE;

    /**
     * Returns the stored reference, which is null when setMerchant_shops was never called or was
     * called with null.
     */
    public List<MerchantShopsBean> getMerchant_shops() {
        return merchant_shops;
    }

    /**
     * Stores the caller's list itself rather than a copy. Later changes the caller makes to that
     * list show up through getMerchant_shops, and passing null clears the field.
     */
    public void setMerchant_shops(List<MerchantShopsBean> merchant_shops) {
        this.merchant_shops = merchant_shops;
    }

    /**
     * Returns the stored banner list or null. Sorting it in place with Collections.sort orders
     * banners by sortid and changes the list this object holds.
     */
    public List<BannersListBean> getBannersList() {
        return bannersList;
    }

    /**
     * Keeps the given reference as is. No null check or copy happens here, so the caller and this
     * object share one list afterwards.
     */
    public void setBannersList(List<BannersListBean> bannersList) {
        this.bannersList = bannersList;
    }

    /**
     * Returns the stored market-type list or null, with no defensive copy.
     */
    public List<MarketTypesBean> getMarket_types() {
        return market_types;
    }

    /**
     * Replaces the market-type list reference. Any list previously returned by the getter stays a
     * separate object and no longer reflects this field.
     */
    public void setMarket_types(List<MarketTypesBean> market_types) {
        this.market_types = market_types;
    }

    /**
     * Returns the stored MerchantShopsEBean list or null.
     */
    public List<MerchantShopsEBean> getMerchant_shopsE() {
        return merchant_shopsE;
    }

    /**
     * Stores the given list reference without copying; null is accepted and later reads return
     * null.
     */
    public void setMerchant_shopsE(List<MerchantShopsEBean> merchant_shopsE) {
        this.merchant_shopsE = merchant_shopsE;
    }

    /**
     * Describes one shop in the second shop list, ordered by its boxed sortid through compareTo.
     * Compared with MerchantShopsBean, most descriptive fields here are typed Object, audittime is
     * an Object rather than a long, longitude and latitude are Object rather than String, and only
     * one shopphotos field exists. The merchant detail is a MerchantBeanX, whose approver and
     * audittime are also Object.
     */
    public static class MerchantShopsEBean implements Comparable<MerchantShopsEBean>{

        /**
         * A primitive int, so it reads as 0 until setSid is called. An unset value and a real 0
         * cannot be told apart.
         */
        private int sid;
        /**
         * Stored and returned as a String with no validation or trimming; null until set.
         */
        private String aid;
        private String maid;
        private String shopname;
        private String shopcomm;
        /**
         * This and the other Object-typed fields accept any value or null. A reader must check the
         * runtime type before casting. For example, casting a value stored as an Integer to String
         * throws ClassCastException, whereas the same-named field in MerchantShopsBean is already
         * a String.
         */
        private Object areas;
        private Object address;
        private Object tel;
        private Object licensenumber;
        private Object licensephotos;
        /**
         * The only photo field in this class, stored as one String. MerchantShopsBean adds
         * shopphotos2 to shopphotos5, so code moving data between the two shop types must handle
         * the extra four fields itself.
         */
        private String shopphotos;
        private Object brand;
        private Object othermaterials;
        private String shopstyle;
        private Object goodscode;
        private Object mantype;
        private Object mgraid;
        private Object mgrname;
        private Object mgridcardfront;
        private Object mgridcardback;
        /**
         * Position data here (gpscoordinates, longitude, latitude) is kept as Object, and no
         * conversion to numbers happens in this class. A caller computing with it must first
         * confirm it holds a Number, or a String it then parses.
         */
        private Object gpscoordinates;
        /**
         * A String here, the same type as etypeid in MerchantBeanX and MerchantShopsBean, but an
         * Object in CardMerchantBean.
         */
        private String etypeid;
        private String appstate;
        private Object approver;
        private Object auditopinion;
        private Object audittime;
        private Object mgridphoto;
        private String elog;
        private String eip;
        private String eipno;
        private String ereginfo;
        private Object ebatchapprovenum;
        /**
         * Kept as a String exactly as stored. No state values are checked or mapped here, so
         * comparisons elsewhere must use equals on the raw text.
         */
        private String shopstate;
        private Object commfile;
        private String shoptypes;
        private Object gpscirycode;
        private Object longitude;
        private Object latitude;
        /**
         * The five count fields are Object rather than int, so null can mean absent and any
         * numeric box fits. To compare them, cast to Number and call intValue or doubleValue,
         * because an Integer and a Double never equal each other through equals.
         */
        private Object bindcount;
        private Object inreqcount;
        private Object activecount;
        private Object disablecount;
        private Object rejectcount;
        /**
         * A boxed Integer, so it is null until setSortid runs. It is the only field compareTo
         * reads, which means every element of a list must have it set before the list is sorted.
         */
        private Integer sortid;
        /**
         * A primitive double that reads 0.0 until setDistance stores a value. Nothing in this
         * class computes it, so 0.0 may mean either unset or a real zero.
         */
        private double distance;
        /**
         * Null until setMerchant is called. Readers such as getMerchant().getAid() throw
         * NullPointerException on a shop whose merchant was never set.
         */
        private MerchantBeanX merchant;
        /**
         * Held by reference and returned unchanged by getActivity; null until set.
         */
        private Activity activity;

        /**
         * Returns the nested MerchantBeanX reference, not a copy, so setter calls on the result
         * change this shop's merchant data.
         */
        public MerchantBeanX getMerchant() {
            return merchant;
        }

        public Activity getActivity() {
            return activity;
        }

        /**
         * Replaces the activity reference. Passing null clears it, and later getActivity calls
         * return null.
         */
        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setMerchant(MerchantBeanX merchant) {
            this.merchant = merchant;
        }

        /**
         * Returns whatever setDistance last stored, or 0.0, with no recalculation from longitude
         * or latitude.
         */
        public double getDistance() {

            return distance;
        }

        /**
         * Stores any double, including negative numbers and NaN. No range check is made.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Returns the raw Object. The caller decides how to read it, for example ((Number)
         * getBindcount()).intValue() after an instanceof check.
         */
        public Object getBindcount() {
            return bindcount;
        }

        public void setBindcount(Object bindcount) {
            this.bindcount = bindcount;
        }

        public Object getInreqcount() {
            return inreqcount;
        }

        public void setInreqcount(Object inreqcount) {
            this.inreqcount = inreqcount;
        }

        public Object getActivecount() {
            return activecount;
        }

        public void setActivecount(Object activecount) {
            this.activecount = activecount;
        }

        public Object getDisablecount() {
            return disablecount;
        }

        public void setDisablecount(Object disablecount) {
            this.disablecount = disablecount;
        }

        public Object getRejectcount() {
            return rejectcount;
        }

        public void setRejectcount(Object rejectcount) {
            this.rejectcount = rejectcount;
        }

        /**
         * Returns int while the field is an Integer, so the field is auto-unboxed on return. If
         * setSortid was never called, the field is null and this getter throws
         * NullPointerException instead of returning 0.
         */
        public int getSortid() {
            return sortid;
        }

        /**
         * Takes a primitive int, which is boxed into the Integer field, so once called, sortid is
         * never null through this path. For example, setSortid(5) makes getSortid() return 5 and
         * lets compareTo run.
         */
        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        /**
         * Returns 0 for a shop whose sid was never set, because the field is a primitive int.
         */
        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getMaid() {
            return maid;
        }

        public void setMaid(String maid) {
            this.maid = maid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopcomm() {
            return shopcomm;
        }

        public void setShopcomm(String shopcomm) {
            this.shopcomm = shopcomm;
        }

        /**
         * Returns the raw Object. In MerchantShopsBean the same getter returns a String, so code
         * shared between the two shop types cannot call getAreas interchangeably without a cast.
         */
        public Object getAreas() {
            return areas;
        }

        public void setAreas(Object areas) {
            this.areas = areas;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getTel() {
            return tel;
        }

        public void setTel(Object tel) {
            this.tel = tel;
        }

        public Object getLicensenumber() {
            return licensenumber;
        }

        public void setLicensenumber(Object licensenumber) {
            this.licensenumber = licensenumber;
        }

        public Object getLicensephotos() {
            return licensephotos;
        }

        public void setLicensephotos(Object licensephotos) {
            this.licensephotos = licensephotos;
        }

        /**
         * Returns the single stored photo string unchanged. Any splitting or URL handling happens
         * in the caller.
         */
        public String getShopphotos() {
            return shopphotos;
        }

        public void setShopphotos(String shopphotos) {
            this.shopphotos = shopphotos;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getOthermaterials() {
            return othermaterials;
        }

        public void setOthermaterials(Object othermaterials) {
            this.othermaterials = othermaterials;
        }

        public String getShopstyle() {
            return shopstyle;
        }

        public void setShopstyle(String shopstyle) {
            this.shopstyle = shopstyle;
        }

        public Object getGoodscode() {
            return goodscode;
        }

        public void setGoodscode(Object goodscode) {
            this.goodscode = goodscode;
        }

        public Object getMantype() {
            return mantype;
        }

        public void setMantype(Object mantype) {
            this.mantype = mantype;
        }

        public Object getMgraid() {
            return mgraid;
        }

        public void setMgraid(Object mgraid) {
            this.mgraid = mgraid;
        }

        public Object getMgrname() {
            return mgrname;
        }

        public void setMgrname(Object mgrname) {
            this.mgrname = mgrname;
        }

        public Object getMgridcardfront() {
            return mgridcardfront;
        }

        public void setMgridcardfront(Object mgridcardfront) {
            this.mgridcardfront = mgridcardfront;
        }

        public Object getMgridcardback() {
            return mgridcardback;
        }

        public void setMgridcardback(Object mgridcardback) {
            this.mgridcardback = mgridcardback;
        }

        public Object getGpscoordinates() {
            return gpscoordinates;
        }

        public void setGpscoordinates(Object gpscoordinates) {
            this.gpscoordinates = gpscoordinates;
        }

        /**
         * Returns the stored String or null; no lookup is done on the value.
         */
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

        public Object getApprover() {
            return approver;
        }

        public void setApprover(Object approver) {
            this.approver = approver;
        }

        public Object getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(Object auditopinion) {
            this.auditopinion = auditopinion;
        }

        /**
         * Returns an Object, unlike MerchantShopsBean.getAudittime, which returns a primitive
         * long. A caller wanting a number must check for Number and call longValue.
         */
        public Object getAudittime() {
            return audittime;
        }

        public void setAudittime(Object audittime) {
            this.audittime = audittime;
        }

        public Object getMgridphoto() {
            return mgridphoto;
        }

        public void setMgridphoto(Object mgridphoto) {
            this.mgridphoto = mgridphoto;
        }

        public String getElog() {
            return elog;
        }

        public void setElog(String elog) {
            this.elog = elog;
        }

        public String getEip() {
            return eip;
        }

        public void setEip(String eip) {
            this.eip = eip;
        }

        public String getEipno() {
            return eipno;
        }

        public void setEipno(String eipno) {
            this.eipno = eipno;
        }

        public String getEreginfo() {
            return ereginfo;
        }

        public void setEreginfo(String ereginfo) {
            this.ereginfo = ereginfo;
        }

        public Object getEbatchapprovenum() {
            return ebatchapprovenum;
        }

        public void setEbatchapprovenum(Object ebatchapprovenum) {
            this.ebatchapprovenum = ebatchapprovenum;
        }

        public String getShopstate() {
            return shopstate;
        }

        public void setShopstate(String shopstate) {
            this.shopstate = shopstate;
        }

        public Object getCommfile() {
            return commfile;
        }

        public void setCommfile(Object commfile) {
            this.commfile = commfile;
        }

        /**
         * Returns the stored text unchanged; no parsing into separate types happens here.
         */
        public String getShoptypes() {
            return shoptypes;
        }

        public void setShoptypes(String shoptypes) {
            this.shoptypes = shoptypes;
        }

        public Object getGpscirycode() {
            return gpscirycode;
        }

        public void setGpscirycode(Object gpscirycode) {
            this.gpscirycode = gpscirycode;
        }

        /**
         * Returns the Object as stored. If it holds a String such as "116.4", Double.parseDouble
         * is needed before any arithmetic. If it holds a Double, a cast to Number is enough.
         */
        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }


        /**
         * Defines the natural order used by Collections.sort, List.sort and sorted collections,
         * ascending by sortid.
         */
        @Override
        public int compareTo(MerchantShopsEBean o) {
            // Delegates to Integer.compareTo, which unboxes both sortid values. For example,
            // sortid 3 against 7 gives a negative result, so the shop with 3 sorts first, and 7
            // against 7 gives 0. Collections.sort is stable, so shops with equal sortid keep their
            // input order. A null sortid on either side throws NullPointerException. Because
            // equals is inherited from Object, two different shops with the same sortid compare as
            // 0 without being equal, and a TreeSet of them keeps only one per sortid.
            return sortid.compareTo(o.sortid);
        }


        /**
         * Merchant detail nested inside MerchantShopsEBean. It holds the same kinds of values as
         * MerchantBean, but approver and audittime are Object rather than String and long, and its
         * fields are declared in alphabetical order. It has no ordering or other logic; it only
         * stores what its setters receive.
         */
        public static class MerchantBeanX {
            /**
             * This and the other Object fields in this class (accountchange, adminaid, approver,
             * auditopinion, audittime, othermaterials) accept any value, so readers must check
             * types before casting.
             */
            private Object account;
            private Object accountchange;
            private String accountname;
            private String accounttype;
            /**
             * A String here, while address in the enclosing MerchantShopsEBean is an Object, so
             * copying one into the other needs a cast or conversion.
             */
            private String address;
            private Object adminaid;
            private String adminname;
            private String aid;
            private Object approver;
            private String appstate;
            private Object auditopinion;
            /**
             * Object rather than long, so a missing value stays null here instead of becoming 0 as
             * it does in MerchantBean.
             */
            private Object audittime;
            private String citycode;
            private String companytel;
            private String etypeid;
            private String idcardfrontscan;
            private String idnegativescan;
            private String idnumber;
            private String legalname;
            private String licensenumber;
            private String licensephotos;
            private String lidcardBack;
            private String lidcardFront;
            private String openingpermit;
            private String openingpermitfile;
            private Object othermaterials;
            private String phonenumber;
            private String settledagreement;
            /**
             * Primitive int, 0 until set, declared last here while the getter and setter come near
             * the top.
             */
            private int sid;

            /**
             * Returns the Object as stored; no conversion.
             */
            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            /**
             * Returns 0 when sid was never set.
             */
            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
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
             * Returns the stored String as is; null until set.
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

            public Object getAdminaid() {
                return adminaid;
            }

            public void setAdminaid(Object adminaid) {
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

            public Object getOthermaterials() {
                return othermaterials;
            }

            public void setOthermaterials(Object othermaterials) {
                this.othermaterials = othermaterials;
            }

            public Object getAccountchange() {
                return accountchange;
            }

            public void setAccountchange(Object accountchange) {
                this.accountchange = accountchange;
            }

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

            /**
             * Returns an Object here. MerchantBean.getApprover returns a String, so code handling
             * both merchant types must branch on the type.
             */
            public Object getApprover() {
                return approver;
            }

            public void setApprover(Object approver) {
                this.approver = approver;
            }

            public Object getAuditopinion() {
                return auditopinion;
            }

            public void setAuditopinion(Object auditopinion) {
                this.auditopinion = auditopinion;
            }

            /**
             * Returns the stored Object or null; no conversion to a time value happens here.
             */
            public Object getAudittime() {
                return audittime;
            }

            public void setAudittime(Object audittime) {
                this.audittime = audittime;
            }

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

            public String getLegalname() {
                return legalname;
            }

            public void setLegalname(String legalname) {
                this.legalname = legalname;
            }
        }
    }

    /**
     * Describes one card type shown on the home page, with descriptive strings, a few numeric
     * values and three nested beans (account, merchant and contract). Like the other list element
     * types, it sorts ascending by its boxed sortid through compareTo. None of its getters compute
     * anything; each returns its field as stored.
     */
    public static class MarketTypesBean implements Comparable<MarketTypesBean>{
        
        /**
         * Primitive int, 0 until setSid is called.
         */
        private int sid;
        private String aid;
        private String typename;//卡类型名称
        private String aidname;// 商家名称
        /**
         * Typed Object, so any value fits; a reader must check its runtime type before use.
         */
        private Object cinfo;
        private Object applyid;
        private String maintype;
        private String facestyle;
        /**
         * A String, matching cardTypeId in CardTypeContractBean. Code that links a market type to
         * its contract would compare the two with equals, since they are String objects.
         */
        private String cardTypeId;
        private Object cardinfo;
        private String cdoc;
        private String pdoc;
        /**
         * A primitive double, so it reads 0.0 until setPredict is called, and an unset value
         * cannot be told from a real 0.0.
         */
        private double predict;
        private String range;//使用范围
        private String condition;//使用条件
        private String profiles;//简介
        private String clog;
        private String cardTags;// 卡券属性标签
        private String cardstate;
        private String onlinestate;// 上下架状态
        /**
         * A primitive long that reads 0 when never set. Its unit and epoch are not fixed by this
         * class, so the caller must know them before formatting it.
         */
        private long stime;// 发行时间
        private Object cardconstraint;
        private Object platserviceRateid;
        private Object additiondoc;
        /**
         * Boxed Integer, null until setSortid runs; compareTo depends on it being set for every
         * element of a list that gets sorted.
         */
        private Integer sortid;
        /**
         * Typed Object despite its name, so even a list value must be cast, for example to List
         * after an instanceof check, before iterating.
         */
        private Object type_periodList;
        /**
         * The three nested beans (account, card_merchant, card_type_contract) are null until their
         * setters run. Chained reads such as getAccount().getAid() throw NullPointerException when
         * the nested bean was not set.
         */
        private AccountBean account;
        private CardMerchantBean card_merchant;
        private CardTypeContractBean card_type_contract;


        /**
         * The two slogan strings are independent fields with plain getters and setters; either may
         * be null.
         */
        private String slogan1;
        private String slogan2;

        /**
         * Stored as a String rather than a boolean, so a caller must compare its text with equals.
         * No conversion to true or false happens here.
         */
        private String hasCardType;


        /**
         * Returns the nested contract reference; changes made through it affect this market type.
         */
        public CardTypeContractBean getCard_type_contract() {
            return card_type_contract;
        }

        public void setCard_type_contract(CardTypeContractBean card_type_contract) {
            this.card_type_contract = card_type_contract;
        }

        public String getHasCardType() {
            return hasCardType;
        }

        public void setHasCardType(String hasCardType) {
            this.hasCardType = hasCardType;
        }

        public String getSlogan1() {
            return slogan1;
        }

        public void setSlogan1(String slogan1) {
            this.slogan1 = slogan1;
        }

        public String getSlogan2() {
            return slogan2;
        }

        public void setSlogan2(String slogan2) {
            this.slogan2 = slogan2;
        }

        /**
         * Returns the nested AccountBean reference or null.
         */
        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public CardMerchantBean getCard_merchant() {
            return card_merchant;
        }

        public void setCard_merchant(CardMerchantBean card_merchant) {
            this.card_merchant = card_merchant;
        }

        public Object getType_periodList() {
            return type_periodList;
        }

        public void setType_periodList(Object type_periodList) {
            this.type_periodList = type_periodList;
        }

        /**
         * Auto-unboxes the Integer field, so it throws NullPointerException if setSortid was never
         * called; otherwise it returns the stored number.
         */
        public int getSortid() {
            return sortid;
        }

        /**
         * Boxes the primitive argument, so after this call sortid is non-null and compareTo can
         * run. For example, setSortid(2) on one type and setSortid(9) on another puts the first
         * ahead after sorting.
         */
        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getAidname() {
            return aidname;
        }

        public void setAidname(String aidname) {
            this.aidname = aidname;
        }

        public String getClog() {
            return clog;
        }

        public void setClog(String clog) {
            this.clog = clog;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * Returns the stored double or 0.0 if never set; no rounding is applied.
         */
        public double getPredict() {
            return predict;
        }

        public void setPredict(double predict) {
            this.predict = predict;
        }

        /**
         * Returns the stored text unchanged.
         */
        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getCardTags() {
            return cardTags;
        }

        public void setCardTags(String cardTags) {
            this.cardTags = cardTags;
        }

        public String getProfiles() {
            return profiles;
        }

        public void setProfiles(String profiles) {
            this.profiles = profiles;
        }

        public Object getCinfo() {
            return cinfo;
        }

        public void setCinfo(Object cinfo) {
            this.cinfo = cinfo;
        }

        public String getCardstate() {
            return cardstate;
        }

        public void setCardstate(String cardstate) {
            this.cardstate = cardstate;
        }

        public String getOnlinestate() {
            return onlinestate;
        }

        public void setOnlinestate(String onlinestate) {
            this.onlinestate = onlinestate;
        }

        /**
         * Returns 0 for a market type whose stime was never set, since the field is primitive.
         */
        public long getStime() {
            return stime;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        public Object getApplyid() {
            return applyid;
        }

        public void setApplyid(Object applyid) {
            this.applyid = applyid;
        }

        public Object getCardinfo() {
            return cardinfo;
        }

        public void setCardinfo(Object cardinfo) {
            this.cardinfo = cardinfo;
        }

        public Object getCardconstraint() {
            return cardconstraint;
        }

        public void setCardconstraint(Object cardconstraint) {
            this.cardconstraint = cardconstraint;
        }

        public Object getPlatserviceRateid() {
            return platserviceRateid;
        }

        public void setPlatserviceRateid(Object platserviceRateid) {
            this.platserviceRateid = platserviceRateid;
        }

        public Object getAdditiondoc() {
            return additiondoc;
        }

        public void setAdditiondoc(Object additiondoc) {
            this.additiondoc = additiondoc;
        }

        public String getMaintype() {
            return maintype;
        }

        public void setMaintype(String maintype) {
            this.maintype = maintype;
        }

        public String getFacestyle() {
            return facestyle;
        }

        public void setFacestyle(String facestyle) {
            this.facestyle = facestyle;
        }

        public String getCdoc() {
            return cdoc;
        }

        public void setCdoc(String cdoc) {
            this.cdoc = cdoc;
        }

        public String getPdoc() {
            return pdoc;
        }

        public void setPdoc(String pdoc) {
            this.pdoc = pdoc;
        }

        /**
         * Natural order for market types, ascending by sortid, used by Collections.sort on the
         * market_types list.
         */
        @Override
        public int compareTo(MarketTypesBean o) {
            // Unboxes both sortid values through Integer.compareTo. For example, 4 against 1
            // returns a positive number, so the type with 1 comes first. Equal values return 0,
            // and Collections.sort then keeps their list order. A null sortid on either side
            // throws NullPointerException. Equal sortid does not mean equals is true, because
            // equals is the identity check inherited from Object.
            return sortid.compareTo(o.sortid);
        }

        /**
         * Account data nested in MarketTypesBean. Apart from sid, aid, accounttype,
         * regphonenumber, state and createtime, every field is Object, so most values reach
         * callers without a fixed type. It has no ordering and no logic beyond its getters and
         * setters.
         */
        public static class AccountBean  {
            /**
             * Primitive int, 0 until set.
             */
            private int sid;
            private String aid;
            private String accounttype;
            /**
             * Typed Object; the caller must check its runtime type before casting.
             */
            private Object paid;

            /**
             * The only phone-related field here typed String; it is stored and returned unchanged.
             */
            private String regphonenumber;

            /**
             * This and the following Object fields up to lastlogintime accept any value or null.
             * None are validated or converted in this class.
             */
            private Object password;
            private Object paypassword;
            private Object paypwderrnum;
            private Object paypwdlock;
            private Object vercode;
            private Object vercodeexpiration;
            private Object orgvercode;
            private Object orgvercodeexpiration;
            /**
             * A String compared by text; no fixed set of values is enforced here.
             */
            private String state;
            /**
             * Primitive long, 0 until setCreatetime is called, so 0 also stands for unset.
             */
            private long createtime;
            private Object marketpermission;
            private Object tocken;
            private Object disknumber;
            private Object qrcodeMy;
            private Object qrcodePay;
            private Object qrcodeRec;
            private Object qrcodeMyurl;
            private Object qrcodePayurl;
            private Object qrcodeRecurl;
            private Object lastlogintime;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getAccounttype() {
                return accounttype;
            }

            public void setAccounttype(String accounttype) {
                this.accounttype = accounttype;
            }

            public Object getPaid() {
                return paid;
            }

            public void setPaid(Object paid) {
                this.paid = paid;
            }

            public String getRegphonenumber() {
                return regphonenumber;
            }

            public void setRegphonenumber(String regphonenumber) {
                this.regphonenumber = regphonenumber;
            }

            /**
             * Returns the raw Object exactly as stored.
             */
            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPaypassword() {
                return paypassword;
            }

            public void setPaypassword(Object paypassword) {
                this.paypassword = paypassword;
            }

            public Object getPaypwderrnum() {
                return paypwderrnum;
            }

            public void setPaypwderrnum(Object paypwderrnum) {
                this.paypwderrnum = paypwderrnum;
            }

            public Object getPaypwdlock() {
                return paypwdlock;
            }

            public void setPaypwdlock(Object paypwdlock) {
                this.paypwdlock = paypwdlock;
            }

            public Object getVercode() {
                return vercode;
            }

            public void setVercode(Object vercode) {
                this.vercode = vercode;
            }

            public Object getVercodeexpiration() {
                return vercodeexpiration;
            }

            public void setVercodeexpiration(Object vercodeexpiration) {
                this.vercodeexpiration = vercodeexpiration;
            }

            public Object getOrgvercode() {
                return orgvercode;
            }

            public void setOrgvercode(Object orgvercode) {
                this.orgvercode = orgvercode;
            }

            public Object getOrgvercodeexpiration() {
                return orgvercodeexpiration;
            }

            public void setOrgvercodeexpiration(Object orgvercodeexpiration) {
                this.orgvercodeexpiration = orgvercodeexpiration;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Returns 0 when createtime was never set.
             */
            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public Object getMarketpermission() {
                return marketpermission;
            }

            public void setMarketpermission(Object marketpermission) {
                this.marketpermission = marketpermission;
            }

            public Object getTocken() {
                return tocken;
            }

            public void setTocken(Object tocken) {
                this.tocken = tocken;
            }

            public Object getDisknumber() {
                return disknumber;
            }

            public void setDisknumber(Object disknumber) {
                this.disknumber = disknumber;
            }

            public Object getQrcodeMy() {
                return qrcodeMy;
            }

            public void setQrcodeMy(Object qrcodeMy) {
                this.qrcodeMy = qrcodeMy;
            }

            public Object getQrcodePay() {
                return qrcodePay;
            }

            public void setQrcodePay(Object qrcodePay) {
                this.qrcodePay = qrcodePay;
            }

            public Object getQrcodeRec() {
                return qrcodeRec;
            }

            public void setQrcodeRec(Object qrcodeRec) {
                this.qrcodeRec = qrcodeRec;
            }

            public Object getQrcodeMyurl() {
                return qrcodeMyurl;
            }

            public void setQrcodeMyurl(Object qrcodeMyurl) {
                this.qrcodeMyurl = qrcodeMyurl;
            }

            public Object getQrcodePayurl() {
                return qrcodePayurl;
            }

            public void setQrcodePayurl(Object qrcodePayurl) {
                this.qrcodePayurl = qrcodePayurl;
            }

            public Object getQrcodeRecurl() {
                return qrcodeRecurl;
            }

            public void setQrcodeRecurl(Object qrcodeRecurl) {
                this.qrcodeRecurl = qrcodeRecurl;
            }

            /**
             * Returns the stored Object or null; no conversion to a time type.
             */
            public Object getLastlogintime() {
                return lastlogintime;
            }

            public void setLastlogintime(Object lastlogintime) {
                this.lastlogintime = lastlogintime;
            }
        }

        /**
         * Contract parameters nested in MarketTypesBean. Most numeric values are primitive doubles
         * that read 0.0 until set, so an unset parameter looks the same as a real 0.0. The
         * exceptions are caid, caidname, cp5Betweenleng, lastupdatetime, updater, cp111Disabledays
         * and ca30Shopserrate, which are Object and can be null. p14MfType, cp19Risk and
         * cpLoseType are Strings. No value is checked or combined here.
         */
        public static class CardTypeContractBean {
            private int sid;
            /**
             * Object-typed, unlike the String aid fields elsewhere, so a reader must cast after
             * checking its type.
             */
            private Object caid;
            private Object caidname;
            /**
             * String, matching cardTypeId in the enclosing MarketTypesBean.
             */
            private String cardTypeId;
            /**
             * Like every double field in this class, it defaults to 0.0. A value meant as a whole
             * number is still a double, so convert it with (int) or Math.round before using it as
             * a count or index.
             */
            private double c1Billcalstart;
            private double c2Billcalend;
            private double c3Billcalleng;
            private double c4Billleng;
            /**
             * The one cp-numbered value before cp111 typed Object instead of double. It can be
             * null where its neighbours would read 0.0, and a reader must cast it.
             */
            private Object cp5Betweenleng;
            private double cp6Grace;
            private double cp7Splitmax;
            private double cp8Splitrate;
            private double cp9Expirerate;
            private double cp10Loseexplen;
            private double cp11Losemaxuse;
            private double cp12Minpay;
            private double cp13Memberfee;
            /**
             * String, not double, so it is compared by text rather than numerically.
             */
            private String p14MfType;
            private double p15MfCounts;
            private double p16MfDays;
            private double c17MfStart;
            private double c18MfInterval;
            /**
             * Stored as a String and returned unchanged; no parsing happens here.
             */
            private String cp19Risk;
            private double cp20Wid;
            private double cp21Paymethod;
            private Object lastupdatetime;
            private Object updater;
            /**
             * String with no enforced set of values.
             */
            private String cpLoseType;
            /**
             * Both this and ca30Shopserrate are Object and may be null, unlike the double
             * parameters above them.
             */
            private Object cp111Disabledays;
            private Object ca30Shopserrate;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public Object getCaid() {
                return caid;
            }

            public void setCaid(Object caid) {
                this.caid = caid;
            }

            public Object getCaidname() {
                return caidname;
            }

            public void setCaidname(Object caidname) {
                this.caidname = caidname;
            }

            public String getCardTypeId() {
                return cardTypeId;
            }

            public void setCardTypeId(String cardTypeId) {
                this.cardTypeId = cardTypeId;
            }

            /**
             * Returns the stored double or 0.0 if never set.
             */
            public double getC1Billcalstart() {
                return c1Billcalstart;
            }

            public void setC1Billcalstart(double c1Billcalstart) {
                this.c1Billcalstart = c1Billcalstart;
            }

            public double getC2Billcalend() {
                return c2Billcalend;
            }

            public void setC2Billcalend(double c2Billcalend) {
                this.c2Billcalend = c2Billcalend;
            }

            public double getC3Billcalleng() {
                return c3Billcalleng;
            }

            public void setC3Billcalleng(double c3Billcalleng) {
                this.c3Billcalleng = c3Billcalleng;
            }

            public double getC4Billleng() {
                return c4Billleng;
            }

            public void setC4Billleng(double c4Billleng) {
                this.c4Billleng = c4Billleng;
            }

            /**
             * Returns the raw Object. Reading it as a number needs an instanceof Number check and
             * a call such as doubleValue.
             */
            public Object getCp5Betweenleng() {
                return cp5Betweenleng;
            }

            public void setCp5Betweenleng(Object cp5Betweenleng) {
                this.cp5Betweenleng = cp5Betweenleng;
            }

            public double getCp6Grace() {
                return cp6Grace;
            }

            public void setCp6Grace(double cp6Grace) {
                this.cp6Grace = cp6Grace;
            }

            public double getCp7Splitmax() {
                return cp7Splitmax;
            }

            public void setCp7Splitmax(double cp7Splitmax) {
                this.cp7Splitmax = cp7Splitmax;
            }

            public double getCp8Splitrate() {
                return cp8Splitrate;
            }

            public void setCp8Splitrate(double cp8Splitrate) {
                this.cp8Splitrate = cp8Splitrate;
            }

            public double getCp9Expirerate() {
                return cp9Expirerate;
            }

            public void setCp9Expirerate(double cp9Expirerate) {
                this.cp9Expirerate = cp9Expirerate;
            }

            public double getCp10Loseexplen() {
                return cp10Loseexplen;
            }

            public void setCp10Loseexplen(double cp10Loseexplen) {
                this.cp10Loseexplen = cp10Loseexplen;
            }

            public double getCp11Losemaxuse() {
                return cp11Losemaxuse;
            }

            public void setCp11Losemaxuse(double cp11Losemaxuse) {
                this.cp11Losemaxuse = cp11Losemaxuse;
            }

            public double getCp12Minpay() {
                return cp12Minpay;
            }

            public void setCp12Minpay(double cp12Minpay) {
                this.cp12Minpay = cp12Minpay;
            }

            public double getCp13Memberfee() {
                return cp13Memberfee;
            }

            public void setCp13Memberfee(double cp13Memberfee) {
                this.cp13Memberfee = cp13Memberfee;
            }

            /**
             * Returns the stored text or null.
             */
            public String getP14MfType() {
                return p14MfType;
            }

            public void setP14MfType(String p14MfType) {
                this.p14MfType = p14MfType;
            }

            public double getP15MfCounts() {
                return p15MfCounts;
            }

            public void setP15MfCounts(double p15MfCounts) {
                this.p15MfCounts = p15MfCounts;
            }

            public double getP16MfDays() {
                return p16MfDays;
            }

            public void setP16MfDays(double p16MfDays) {
                this.p16MfDays = p16MfDays;
            }

            public double getC17MfStart() {
                return c17MfStart;
            }

            public void setC17MfStart(double c17MfStart) {
                this.c17MfStart = c17MfStart;
            }

            public double getC18MfInterval() {
                return c18MfInterval;
            }

            public void setC18MfInterval(double c18MfInterval) {
                this.c18MfInterval = c18MfInterval;
            }

            public String getCp19Risk() {
                return cp19Risk;
            }

            public void setCp19Risk(String cp19Risk) {
                this.cp19Risk = cp19Risk;
            }

            public double getCp20Wid() {
                return cp20Wid;
            }

            public void setCp20Wid(double cp20Wid) {
                this.cp20Wid = cp20Wid;
            }

            public double getCp21Paymethod() {
                return cp21Paymethod;
            }

            public void setCp21Paymethod(double cp21Paymethod) {
                this.cp21Paymethod = cp21Paymethod;
            }

            public Object getLastupdatetime() {
                return lastupdatetime;
            }

            public void setLastupdatetime(Object lastupdatetime) {
                this.lastupdatetime = lastupdatetime;
            }

            public Object getUpdater() {
                return updater;
            }

            public void setUpdater(Object updater) {
                this.updater = updater;
            }

            public String getCpLoseType() {
                return cpLoseType;
            }

            public void setCpLoseType(String cpLoseType) {
                this.cpLoseType = cpLoseType;
            }

            /**
             * Returns the stored Object or null.
             */
            public Object getCp111Disabledays() {
                return cp111Disabledays;
            }

            public void setCp111Disabledays(Object cp111Disabledays) {
                this.cp111Disabledays = cp111Disabledays;
            }

            public Object getCa30Shopserrate() {
                return ca30Shopserrate;
            }

            public void setCa30Shopserrate(Object ca30Shopserrate) {
                this.ca30Shopserrate = ca30Shopserrate;
            }
        }

        /**
         * Merchant data nested in MarketTypesBean. Compared with MerchantBean, it has companyname
         * in place of accountname, and many fields that are Strings there are Object here,
         * including idnumber, phonenumber, licensenumber, etypeid and audittime. Code copying
         * between the two merchant types must convert these fields one by one.
         */
        public static class CardMerchantBean {
            private int sid;
            private String aid;
            private String accounttype;
            /**
             * The name field for this merchant type; it has no accountname field.
             */
            private String companyname;
            private String address;
            /**
             * This and the other Object fields here accept any value; check the type before
             * casting.
             */
            private Object settledagreement;
            private Object lidcardFront;
            private Object lidcardBack;
            private Object adminaid;
            private String adminname;
            private Object idnumber;
            private Object phonenumber;
            private Object idcardfrontscan;
            private Object idnegativescan;
            private Object licensenumber;
            private Object licensephotos;
            private Object openingpermit;
            private Object othermaterials;
            private Object accountchange;
            /**
             * Object here, while etypeid is a String in every other bean in this file.
             */
            private Object etypeid;
            private String appstate;
            private Object approver;
            private Object auditopinion;
            private Object audittime;
            private Object account;
            private String companytel;
            private String legalname;

            /**
             * A String, the same type as citycode in MerchantBean and MerchantBeanX.
             */
            private String citycode;
            private Object openingpermitfile;


            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            /**
             * Returns 0 when sid was never set.
             */
            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getAccounttype() {
                return accounttype;
            }

            public void setAccounttype(String accounttype) {
                this.accounttype = accounttype;
            }

            /**
             * Returns the stored String or null.
             */
            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getSettledagreement() {
                return settledagreement;
            }

            public void setSettledagreement(Object settledagreement) {
                this.settledagreement = settledagreement;
            }

            public Object getLidcardFront() {
                return lidcardFront;
            }

            public void setLidcardFront(Object lidcardFront) {
                this.lidcardFront = lidcardFront;
            }

            public Object getLidcardBack() {
                return lidcardBack;
            }

            public void setLidcardBack(Object lidcardBack) {
                this.lidcardBack = lidcardBack;
            }

            public Object getAdminaid() {
                return adminaid;
            }

            public void setAdminaid(Object adminaid) {
                this.adminaid = adminaid;
            }

            public String getAdminname() {
                return adminname;
            }

            public void setAdminname(String adminname) {
                this.adminname = adminname;
            }

            public Object getIdnumber() {
                return idnumber;
            }

            public void setIdnumber(Object idnumber) {
                this.idnumber = idnumber;
            }

            public Object getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(Object phonenumber) {
                this.phonenumber = phonenumber;
            }

            public Object getIdcardfrontscan() {
                return idcardfrontscan;
            }

            public void setIdcardfrontscan(Object idcardfrontscan) {
                this.idcardfrontscan = idcardfrontscan;
            }

            public Object getIdnegativescan() {
                return idnegativescan;
            }

            public void setIdnegativescan(Object idnegativescan) {
                this.idnegativescan = idnegativescan;
            }

            public Object getLicensenumber() {
                return licensenumber;
            }

            public void setLicensenumber(Object licensenumber) {
                this.licensenumber = licensenumber;
            }

            public Object getLicensephotos() {
                return licensephotos;
            }

            public void setLicensephotos(Object licensephotos) {
                this.licensephotos = licensephotos;
            }

            public Object getOpeningpermit() {
                return openingpermit;
            }

            public void setOpeningpermit(Object openingpermit) {
                this.openingpermit = openingpermit;
            }

            public Object getOthermaterials() {
                return othermaterials;
            }

            public void setOthermaterials(Object othermaterials) {
                this.othermaterials = othermaterials;
            }

            public Object getAccountchange() {
                return accountchange;
            }

            public void setAccountchange(Object accountchange) {
                this.accountchange = accountchange;
            }

            /**
             * Returns an Object, so comparing it with a String etypeid from another bean needs a
             * cast or String.valueOf first.
             */
            public Object getEtypeid() {
                return etypeid;
            }

            public void setEtypeid(Object etypeid) {
                this.etypeid = etypeid;
            }

            public String getAppstate() {
                return appstate;
            }

            public void setAppstate(String appstate) {
                this.appstate = appstate;
            }

            public Object getApprover() {
                return approver;
            }

            public void setApprover(Object approver) {
                this.approver = approver;
            }

            public Object getAuditopinion() {
                return auditopinion;
            }

            public void setAuditopinion(Object auditopinion) {
                this.auditopinion = auditopinion;
            }

            /**
             * Returns the raw Object; MerchantBean returns a primitive long for the same name.
             */
            public Object getAudittime() {
                return audittime;
            }

            public void setAudittime(Object audittime) {
                this.audittime = audittime;
            }

            public String getCitycode() {
                return citycode;
            }

            public void setCitycode(String citycode) {
                this.citycode = citycode;
            }

            public Object getOpeningpermitfile() {
                return openingpermitfile;
            }

            public void setOpeningpermitfile(Object openingpermitfile) {
                this.openingpermitfile = openingpermitfile;
            }

            public String getCompanytel() {
                return companytel;
            }

            public void setCompanytel(String companytel) {
                this.companytel = companytel;
            }

            public String getLegalname() {
                return legalname;
            }

            public void setLegalname(String legalname) {
                this.legalname = legalname;
            }
        }
    }

    /**
     * One banner entry. It holds a handful of Strings, a primitive sid and a boxed sortid, and it
     * is ordered ascending by sortid through compareTo so the banner list can be sorted before
     * display.
     */
    public static class BannersListBean implements Comparable<BannersListBean>{
        /**
         * Primitive int, 0 until set.
         */
        private int sid;
        private String bname;
        private String bimage;
        /**
         * Stored as a plain String with no URL parsing or validation.
         */
        private String burl;
        private String bcomm;
        /**
         * Boxed Integer, null until setSortid runs; it is the only field compareTo reads.
         */
        private Integer sortid;
        /**
         * A String compared by text; this class does not filter banners by it.
         */
        private String status;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getBimage() {
            return bimage;
        }

        public void setBimage(String bimage) {
            this.bimage = bimage;
        }

        public String getBurl() {
            return burl;
        }

        public void setBurl(String burl) {
            this.burl = burl;
        }

        public String getBcomm() {
            return bcomm;
        }

        public void setBcomm(String bcomm) {
            this.bcomm = bcomm;
        }

        /**
         * Unboxes the Integer, so it throws NullPointerException if setSortid was never called.
         */
        public int getSortid() {
            return sortid;
        }

        /**
         * Boxes the argument, so afterwards sortid is non-null. For example, setSortid(1) places
         * this banner before one set to 2 after sorting.
         */
        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Natural order for banners, ascending by sortid.
         */
        @Override
        public int compareTo(BannersListBean o) {
            // Integer.compareTo on the two sortid values. For example, banners with sortid 2, 0
            // and 1 sort to 0, 1, 2, and two banners with equal sortid keep their list order
            // because Collections.sort is stable. A banner with a null sortid makes the comparison
            // throw NullPointerException, which aborts the whole sort.
            return sortid.compareTo(o.sortid);
        }
    }

    /**
     * One shop in the first shop list, ordered by its boxed sortid through compareTo. Compared
     * with MerchantShopsEBean, most descriptive fields are Strings, audittime is a primitive long,
     * longitude and latitude are Strings, and there are four extra photo fields (shopphotos2 to
     * shopphotos5). The nested merchant is a MerchantBean.
     */
    public static class MerchantShopsBean implements Comparable<MerchantShopsBean> {

        /**
         * Primitive int, 0 until set.
         */
        private int sid;
        private String aid;
        private String maid;
        private String shopname;
        private String shopcomm;
        /**
         * String here, where MerchantShopsEBean uses Object for the same name, so values can be
         * used as text without a cast.
         */
        private String areas;
        private String address;
        private String tel;
        private String licensenumber;
        private String licensephotos;
        private String shopphotos;
        private String brand;
        private Object othermaterials;
        private String shopstyle;
        private Object goodscode;
        private Object mantype;
        private String mgraid;
        private String mgrname;
        private String mgridcardfront;
        private String mgridcardback;
        private Object gpscoordinates;
        private String etypeid;
        private String appstate;
        private String approver;
        private Object auditopinion;
        /**
         * Primitive long, so it reads 0 when never set, whereas the same field in
         * MerchantShopsEBean stays null.
         */
        private long audittime;
        private String mgridphoto;
        private String elog;
        /**
         * eip, eipno and ereginfo are Object here but String in MerchantShopsEBean, the reverse of
         * most other fields.
         */
        private Object eip;
        private Object eipno;
        private Object ereginfo;
        private Object ebatchapprovenum;
        private String shopstate;
        private Object commfile;
        private String shoptypes;
        private Object gpscirycode;
        /**
         * Longitude and latitude are Strings. Arithmetic needs Double.parseDouble first, which
         * throws NumberFormatException for non-numeric text and NullPointerException for null.
         */
        private String longitude;
        private String latitude;
        /**
         * Four further photo strings that exist only in this shop type, each independently null
         * until set.
         */
        private String shopphotos2;
        private String shopphotos3;
        private String shopphotos4;
        private String shopphotos5;
        /**
         * The count fields are Object, so null can stand for absent; read them through Number
         * after a type check.
         */
        private Object bindcount;
        private Object inreqcount;
        private Object activecount;
        private Object disablecount;
        private Object rejectcount;
        /**
         * Primitive double, 0.0 until setDistance runs, and never computed here.
         */
        private double distance;
        /**
         * Null until setMerchant; chained reads through getMerchant fail on a shop without one.
         */
        private MerchantBean merchant;
        private Activity activity;
        /**
         * Boxed Integer, null until set and read by compareTo; it must be set on every shop before
         * the list is sorted.
         */
        private Integer sortid;


        /**
         * Auto-unboxes sortid, so it throws NullPointerException when setSortid was never called.
         */
        public int getSortid() {
            return sortid;
        }

        /**
         * Boxes the argument into the field; setSortid(3) makes getSortid() return 3.
         */
        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        /**
         * Returns the stored value or 0.0, with no calculation from the coordinate fields.
         */
        public double getDistance() {

            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public Object getBindcount() {
            return bindcount;
        }

        public void setBindcount(Object bindcount) {
            this.bindcount = bindcount;
        }

        public Object getInreqcount() {
            return inreqcount;
        }

        public void setInreqcount(Object inreqcount) {
            this.inreqcount = inreqcount;
        }

        public Object getActivecount() {
            return activecount;
        }

        public void setActivecount(Object activecount) {
            this.activecount = activecount;
        }

        public Object getDisablecount() {
            return disablecount;
        }

        public void setDisablecount(Object disablecount) {
            this.disablecount = disablecount;
        }

        public Object getRejectcount() {
            return rejectcount;
        }

        public void setRejectcount(Object rejectcount) {
            this.rejectcount = rejectcount;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getMaid() {
            return maid;
        }

        public void setMaid(String maid) {
            this.maid = maid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopcomm() {
            return shopcomm;
        }

        public void setShopcomm(String shopcomm) {
            this.shopcomm = shopcomm;
        }

        public String getAreas() {
            return areas;
        }

        public void setAreas(String areas) {
            this.areas = areas;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        /**
         * Returns the first photo string; shopphotos2 to shopphotos5 have their own getters and
         * are not combined with it.
         */
        public String getShopphotos() {
            return shopphotos;
        }

        public void setShopphotos(String shopphotos) {
            this.shopphotos = shopphotos;
        }

        public String getShopphotos2() {
            return shopphotos2;
        }

        public void setShopphotos2(String shopphotos2) {
            this.shopphotos2 = shopphotos2;
        }

        public String getShopphotos3() {
            return shopphotos3;
        }

        public void setShopphotos3(String shopphotos3) {
            this.shopphotos3 = shopphotos3;
        }

        public String getShopphotos4() {
            return shopphotos4;
        }

        public void setShopphotos4(String shopphotos4) {
            this.shopphotos4 = shopphotos4;
        }

        public String getShopphotos5() {
            return shopphotos5;
        }

        public void setShopphotos5(String shopphotos5) {
            this.shopphotos5 = shopphotos5;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public Object getOthermaterials() {
            return othermaterials;
        }

        public void setOthermaterials(Object othermaterials) {
            this.othermaterials = othermaterials;
        }

        public String getShopstyle() {
            return shopstyle;
        }

        public void setShopstyle(String shopstyle) {
            this.shopstyle = shopstyle;
        }

        public Object getGoodscode() {
            return goodscode;
        }

        public void setGoodscode(Object goodscode) {
            this.goodscode = goodscode;
        }

        public Object getMantype() {
            return mantype;
        }

        public void setMantype(Object mantype) {
            this.mantype = mantype;
        }

        public String getMgraid() {
            return mgraid;
        }

        public void setMgraid(String mgraid) {
            this.mgraid = mgraid;
        }

        public String getMgrname() {
            return mgrname;
        }

        public void setMgrname(String mgrname) {
            this.mgrname = mgrname;
        }

        public String getMgridcardfront() {
            return mgridcardfront;
        }

        public void setMgridcardfront(String mgridcardfront) {
            this.mgridcardfront = mgridcardfront;
        }

        public String getMgridcardback() {
            return mgridcardback;
        }

        public void setMgridcardback(String mgridcardback) {
            this.mgridcardback = mgridcardback;
        }

        public Object getGpscoordinates() {
            return gpscoordinates;
        }

        public void setGpscoordinates(Object gpscoordinates) {
            this.gpscoordinates = gpscoordinates;
        }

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

        public Object getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(Object auditopinion) {
            this.auditopinion = auditopinion;
        }

        /**
         * Returns 0 when audittime was never set, since the field is a primitive long.
         */
        public long getAudittime() {
            return audittime;
        }

        public void setAudittime(long audittime) {
            this.audittime = audittime;
        }

        public String getMgridphoto() {
            return mgridphoto;
        }

        public void setMgridphoto(String mgridphoto) {
            this.mgridphoto = mgridphoto;
        }

        public String getElog() {
            return elog;
        }

        public void setElog(String elog) {
            this.elog = elog;
        }

        public Object getEip() {
            return eip;
        }

        public void setEip(Object eip) {
            this.eip = eip;
        }

        public Object getEipno() {
            return eipno;
        }

        public void setEipno(Object eipno) {
            this.eipno = eipno;
        }

        public Object getEreginfo() {
            return ereginfo;
        }

        public void setEreginfo(Object ereginfo) {
            this.ereginfo = ereginfo;
        }

        public Object getEbatchapprovenum() {
            return ebatchapprovenum;
        }

        public void setEbatchapprovenum(Object ebatchapprovenum) {
            this.ebatchapprovenum = ebatchapprovenum;
        }

        public String getShopstate() {
            return shopstate;
        }

        public void setShopstate(String shopstate) {
            this.shopstate = shopstate;
        }

        public Object getCommfile() {
            return commfile;
        }

        public void setCommfile(Object commfile) {
            this.commfile = commfile;
        }

        public String getShoptypes() {
            return shoptypes;
        }

        public void setShoptypes(String shoptypes) {
            this.shoptypes = shoptypes;
        }

        public Object getGpscirycode() {
            return gpscirycode;
        }

        public void setGpscirycode(Object gpscirycode) {
            this.gpscirycode = gpscirycode;
        }

        /**
         * Returns the stored text; parse it with Double.parseDouble before arithmetic.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }




        /**
         * Natural order for MerchantShopsBean, ascending by sortid.
         */
        @Override
        public int compareTo(MerchantShopsBean o) {
            // Delegates to Integer.compareTo. For example, sortid 10 against 2 returns a positive
            // number, so the shop with 2 sorts first, and equal values return 0 and keep their
            // list order under the stable Collections.sort. A null sortid on either operand throws
            // NullPointerException. A TreeSet of these shops keeps only one shop per sortid,
            // because equality there comes from compareTo.
            return sortid.compareTo(o.sortid);
        }

        /**
         * Merchant detail nested in MerchantShopsBean. Compared with MerchantBeanX, approver is a
         * String and audittime is a primitive long; the rest of its fields cover the same names,
         * though declared in a different order. It stores values only and has no ordering.
         */
        public static class MerchantBean {
            /**
             * Primitive int, 0 until set.
             */
            private int sid;
            private String aid;
            private String accounttype;
            private String accountname;
            private String address;
            private String settledagreement;
            private String lidcardFront;
            private String lidcardBack;
            private Object adminaid;
            private String adminname;
            private String idnumber;
            private String phonenumber;
            private String idcardfrontscan;
            private String idnegativescan;
            private String licensenumber;
            private String licensephotos;
            private String openingpermit;
            private Object othermaterials;
            private Object accountchange;
            private String etypeid;
            private String appstate;
            /**
             * A String here, where MerchantBeanX uses Object.
             */
            private String approver;
            private Object auditopinion;
            /**
             * Primitive long, 0 until set, so an absent value reads as 0 instead of null.
             */
            private long audittime;
            /**
             * Typed Object; check its runtime type before casting.
             */
            private Object account;
            private String companytel;
            private String legalname;

            private String citycode;
            private String openingpermitfile;

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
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

            public Object getAdminaid() {
                return adminaid;
            }

            public void setAdminaid(Object adminaid) {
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

            public Object getOthermaterials() {
                return othermaterials;
            }

            public void setOthermaterials(Object othermaterials) {
                this.othermaterials = othermaterials;
            }

            public Object getAccountchange() {
                return accountchange;
            }

            public void setAccountchange(Object accountchange) {
                this.accountchange = accountchange;
            }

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

            public Object getAuditopinion() {
                return auditopinion;
            }

            public void setAuditopinion(Object auditopinion) {
                this.auditopinion = auditopinion;
            }

            /**
             * Returns 0 if audittime was never set.
             */
            public long getAudittime() {
                return audittime;
            }

            public void setAudittime(long audittime) {
                this.audittime = audittime;
            }

            /**
             * Returns the stored String or null; no file handling happens here.
             */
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

            public String getLegalname() {
                return legalname;
            }

            public void setLegalname(String legalname) {
                this.legalname = legalname;
            }
        }
    }
}
