package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bills: the bill lists and details, repayment, bill to instalments, pay logs (credit records) and their details,
 * the orders list and an order's detail. A bill owes its principal, its instalment fee and, once overdue, a late
 * fee ({@link Store#fine}); a paid bill is state "3", or "4" when it was paid overdue. A billed statement split
 * into instalments is closed ("3") and its instalment bills carry it as their parent.
 */
public class Bills {
    /** Wrong pay passwords before the pay password locks. */
    static final int PAY_TRIES = 5;
    private final Backend b;
    private final Store s;

    Bills(Backend b) {
        this.b = b;
        this.s = b.store;
        // the amount to repay that the user's profile carries (the "me" tab shows it)
        s.userFields.add((u, m) -> {
            String owed = Store.money(owed(u));
            m.put("LeAmount", owed);
            m.put("repaymentMoney", owed);
        });

        b.call("Api_REPAYMENTBILLS_APP_A5_Request", false, r -> {
            String pbState = r.str("pbState"), overdue = r.str("overdueAndChargeOffState");
            List<Store.Bill> list = new ArrayList<>();
            for (Store.Bill x : s.bills) {
                if (!x.aid.equals(r.user().aid)) continue;
                String st = s.billState(x);
                // unbilled: the state asked for; billed: "1" the unpaid ones (overdue included), "0" overdue only
                if (!pbState.isEmpty() ? pbState.equals(st)
                        : overdue.isEmpty() || ("1".equals(overdue) ? "1".equals(st) || "2".equals(st) : "2".equals(st))) {
                    list.add(x);
                }
            }
            list.sort(Comparator.comparingLong((Store.Bill x) -> "0".equals(pbState) ? x.t1 : x.t3)
                    .thenComparing(x -> x.pbillId));
            List<Object> out = new ArrayList<>();
            for (Store.Bill x : list) out.add(billJson(x));
            return out;
        });
        b.call("Api_REPAYMENTBILLS_A5_Details_Request", false, r -> {
            Store.Bill x = bill(r, r.str("pbillid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("billsDetails", detailJson(x));
            return m;
        });
        b.call("Api_REPAYMENTBILLS_A5_SM1_Details_Request", false, r -> entries(bill(r, r.str("pbilld"))));
        b.call("Api_REPAYMENTBILLS_A5_RepayDetails_Request", false, r -> {
            List<Map<String, Object>> all = bill(r, r.str("pbillid")).repayments;
            // one RepaymentRecord whose list is the page asked for: the page is cut here, not by the envelope
            int cur = r.page("cur_page"), size = r.page("page_size");
            r.json.remove("page_info");
            int from = cur > 0 && size > 0 ? Math.min((cur - 1) * size, all.size()) : 0;
            int to = cur > 0 && size > 0 ? Math.min(from + size, all.size()) : all.size();
            List<Object> out = new ArrayList<>();
            if (from < to) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("repayDetails", new ArrayList<>(all.subList(from, to)));
                out.add(m);
            }
            return out;
        });
        b.call("Api_REPAYMENTBILLS_A5_Repayment_Request", false, this::repay);
        b.call("Api_REPAYMENTBILLS_A5_PreviewBillDetail_Request", false, r -> {
            Store.Bill x = bill(r, r.need("pbillid", "账单"));
            double amount = splitAmount(r, x);
            List<Object> plans = new ArrayList<>();
            for (Map<String, Object> plan : plans(x)) plans.add(Payments.preview(plan, amount));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("previewBillDetials", plans);
            return m;
        });
        b.call("Api_BILLDETAILS_A5_BillPeriod_Request", false, this::split);
        b.call("Api_ACCOUNT_PAYLOG_A2_Request", false, r -> {
            if (r.has("sid")) return payLogJson(payLog(r, r.str("sid")), true);
            List<Object> out = new ArrayList<>();
            for (Store.PayLog p : s.paylogs) if (p.aid.equals(r.user().aid)) out.add(payLogJson(p, false));
            return out;
        });
        b.call("Api_ACCOUNT_PAYLOG_A5_PERIOD_Request", false, r -> {
            Store.PayLog p = payLog(r, r.str("sid"));
            Map<String, Object> log = payLogJson(p, false);
            log.put("repaymentMoney", Store.money(p.amount));
            log.put("serviceTotal", Store.money(p.fee));
            log.put("repaymentTotal", Store.money(p.amount + p.fee));
            List<Object> bills = new ArrayList<>();
            for (Store.Bill x : billsOf(p)) bills.add(billBean(x));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("paylog", log);
            m.put("repaymentbills", bills);
            return m;
        });
        b.call("Api_ACCOUNT_PAYLOG_A5_CREDIT_Request", false, r -> {
            Store.PayLog p = payLog(r, r.str("sid"));
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("amount", p.amount);
            log.put("cardid", p.cardid);
            log.put("cardtypename", typeName(p.cardid));
            log.put("dealWithDate", Store.time(p.wtime));
            log.put("orderNumber", p.orderNumber);
            log.put("pbillid", p.pbillid);
            log.put("repaymentMoney", Store.money(p.amount));
            log.put("serviceTotal", Store.money(p.fee));
            log.put("repaymentTotal", Store.money(p.amount + p.fee));
            log.put("shopName", p.shopName);
            log.put("sid", p.sid);
            log.put("subject", p.subject);
            log.put("wtime", p.wtime);
            Map<String, Object> pre = null;
            for (Store.Bill x : s.bills) {
                if (x.pbillId.equals(p.pbillid)) {
                    pre = new LinkedHashMap<>();
                    pre.put("cardTypeId", cardTypeId(x.cardid));
                    pre.put("cardTypeName", typeName(x.cardid));
                    pre.put("cardid", x.cardid);
                    pre.put("day", s.overdueDays(x));
                    pre.put("daydq", Store.day(x.t3));
                    pre.put("dayjg", Store.day(x.t1));
                    pre.put("kid", "");
                    pre.put("pbillid", x.pbillId);
                    pre.put("pbstate", s.billState(x));
                    pre.put("pbtype", x.type);
                    pre.put("penable", "0");
                    pre.put("sid", Integer.parseInt(x.pbillId));
                    pre.put("sm", x.money + x.interest);
                    pre.put("t0", x.t0);
                    pre.put("t1", x.t1);
                    pre.put("t2", x.paidAt);
                    pre.put("t3", x.t3);
                }
            }
            List<Object> details = new ArrayList<>();
            for (Store.Bill x : billsOf(p)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("aid", x.aid);
                d.put("cardTypeId", cardTypeId(x.cardid));
                d.put("cardid", x.cardid);
                d.put("fee", x.interest);
                d.put("ordernumber", p.orderNumber);
                d.put("periodall", x.kn);
                d.put("periodcount", x.km);
                d.put("ptotal", x.money + x.interest);
                d.put("sid", Integer.parseInt(x.pbillId));
                d.put("t3", x.t3);
                d.put("typename", typeName(x.cardid));
                details.add(d);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("paylog", log);
            m.put("preBills", pre);
            m.put("billdetails", details);
            return m;
        });
        b.call("Api_CARDCONSUMEORDER_A5_APP_LIST_Request", false, r -> {
            String type = r.str("type");
            List<Object> out = new ArrayList<>();
            for (Store.Order o : s.orders) {
                if (!o.aid.equals(r.user().aid)) continue;
                boolean pending = "0".equals(o.state) || "2".equals(o.state);
                boolean paid = "4".equals(o.state) || "6".equals(o.state) || "7".equals(o.state);
                if ("0".equals(type) && !pending || "1".equals(type) && !paid) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sid", o.paylog);
                m.put("orderNumber", o.orderNumber);
                m.put("orderTime", Store.time(o.time));
                m.put("orderAmount", Store.money(o.amount));
                m.put("shopName", o.shopName);
                m.put("cardTypeName", typeName(o.cardid));
                m.put("orderState", o.state);
                out.add(m);
            }
            return out;
        });
        b.call("Api_CARDCONSUMEORDER_A2_Request", false, r -> {
            String number = r.need("sid", "订单号");
            for (Store.Order o : s.orders) {
                if (!o.orderNumber.equals(number) || !o.aid.equals(r.user().aid)) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("orderamount", Store.money(o.amount));
                d.put("shopname", o.shopName);
                d.put("shopid", o.shopAid);
                d.put("typename", typeName(o.cardid));
                d.put("cardid", o.cardid);
                d.put("ordertime", o.time);
                d.put("orderstate", o.state);
                List<Object> orders = new ArrayList<>();
                orders.add(d);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderList", orders);
                return m;
            }
            throw new Reply("1", "订单不存在");
        });
    }

    /** Repays the listed bills ("pbillId|type,...") from the bound bank card, with the pay password. */
    private Object repay(Req r) {
        Store.User u = r.user();
        List<Store.Bill> list = new ArrayList<>();
        for (String item : r.need("billsIds", "账单").split(",")) {
            Store.Bill x = bill(r, item.split("\\|")[0].trim());
            String st = s.billState(x);
            if (!"1".equals(st) && !"2".equals(st)) return stage("1", "账单" + x.pbillId + "未出账或已还清");
            if (!list.contains(x)) list.add(x);
        }
        if (u.bankCard == null) return stage("1", "请先绑定银行卡");
        Map<String, Object> refused = payPassword(u, r.str("payPwd"));
        if (refused != null) return refused;
        Map<String, Object> done = stage("0", "还款已受理");
        double total = 0;
        for (Store.Bill x : list) {
            boolean overdue = "2".equals(s.billState(x));
            int days = s.overdueDays(x);
            x.fine = s.fine(x);
            double owed = x.money + x.interest + x.fine;
            x.state = overdue ? "4" : "3";
            x.paidAt = s.now();
            Store.Card card = s.card(x.cardid);
            if (card != null) card.used = Math.max(0, Math.round((card.used - x.money) * 100) / 100.0);
            Store.PayLog p = payLog(u, "2".equals(x.type) ? "006b" : "006a", x, owed);
            p.fee = x.fine;
            x.repayments.add(record(p, "手动还款", x.money + x.interest, x.fine > 0 ? "含滞纳金" + Store.money(x.fine) + "元" : ""));
            if (x.fine > 0) x.repayments.add(record(p, "滞纳金扣款", x.fine, "逾期" + days + "天"));
            total += owed;
            done.put("sid", String.valueOf(p.sid));
            done.put("subject", p.subject);
        }
        s.message(u, "SYSMSG_07", "您已成功还款" + Store.money(total) + "元。");
        return done;
    }

    /** Splits a billed statement into the chosen plan's instalment bills, with the pay password; writes 005a. */
    private Object split(Req r) {
        Store.User u = r.user();
        Store.Bill x = bill(r, r.need("pbillId", "账单"));
        double amount = splitAmount(r, x);
        Map<String, Object> plan = null;
        for (Map<String, Object> p : plans(x)) {
            if (String.valueOf(r.num("sid", -1)).equals(String.valueOf(p.get("periodId")))) plan = p;
        }
        if (plan == null) return stage("1", "分期方案不存在");
        Map<String, Object> refused = payPassword(u, r.str("payPwd"));
        if (refused != null) return refused;
        int n = ((Number) plan.get("periodsNo")).intValue();
        double fee = Math.round(amount * ((Number) plan.get("rate")).doubleValue() * 100) / 100.0;
        Store.PayLog p = payLog(u, "005a", x, amount);
        p.fee = fee;
        p.periods = n;
        p.orderNumber = orderNumberOf(x);
        for (int k = 1; k <= n; k++) {
            Store.Bill c = new Store.Bill();
            c.pbillId = String.valueOf(s.id());
            c.aid = u.aid;
            c.cardid = x.cardid;
            c.type = "2";
            c.shopName = x.shopName;
            c.parent = x.pbillId;
            c.km = k;
            c.kn = n;
            c.money = k < n ? Math.round(amount / n * 100) / 100.0
                    : Math.round((amount - Math.round(amount / n * 100) / 100.0 * (n - 1)) * 100) / 100.0;
            c.interest = k < n ? Math.round(fee / n * 100) / 100.0
                    : Math.round((fee - Math.round(fee / n * 100) / 100.0 * (n - 1)) * 100) / 100.0;
            c.t0 = p.wtime;
            c.t1 = p.wtime + (k - 1) * 30 * Store.DAY;
            c.t3 = c.t1 + 20 * Store.DAY;
            c.state = k == 1 ? "1" : "0";
            c.paylog = p.sid;
            s.bills.add(c);
        }
        x.state = "3";
        x.paidAt = p.wtime;
        x.repayments.add(record(p, "账单分期", amount, "分" + n + "期"));
        Map<String, Object> done = stage("0", "分期成功");
        done.put("sid", String.valueOf(p.sid));
        done.put("subject", p.subject);
        return done;
    }

    /** The amount to split: given, positive and no more than the bill's principal; the bill billed and due. */
    private double splitAmount(Req r, Store.Bill x) {
        if (!"1".equals(s.billState(x)) || !enabled(x)) throw new Reply("1", "该账单不支持分期还款");
        double amount = r.money("amount");
        if (amount <= 0 || amount > x.money + 0.005) throw new Reply("1", "分期金额不正确");
        return amount;
    }

    /** Checks the pay password: null when right; else the refusal (6021 with the tries left, 6050 locked). */
    static Map<String, Object> payPassword(Store.User u, String password) {
        if (u.payPwd == null) return stage("1", "请先设置支付密码");
        if (u.payErrors >= PAY_TRIES) return stage("6050", "支付密码已锁定");
        if (!u.payPwd.equals(Store.hash(password))) {
            u.payErrors++;
            if (u.payErrors >= PAY_TRIES) return stage("6050", "支付密码已锁定");
            Map<String, Object> m = stage("6021", "支付密码错误");
            m.put("remainPwdTry", String.valueOf(PAY_TRIES - u.payErrors));
            return m;
        }
        u.payErrors = 0;
        return null;
    }

    static Map<String, Object> stage(String retcode, String retmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retcode", retcode);
        m.put("retmsg", retmsg);
        m.put("remainPwdTry", "");
        m.put("sid", "");
        m.put("subject", "");
        return m;
    }

    /** The user's bill; refused when there is none. */
    private Store.Bill bill(Req r, String pbillId) {
        for (Store.Bill x : s.bills) if (x.pbillId.equals(pbillId) && x.aid.equals(r.user().aid)) return x;
        throw new Reply("1", "账单不存在");
    }

    private Store.PayLog payLog(Req r, String sid) {
        for (Store.PayLog p : s.paylogs) {
            if (String.valueOf(p.sid).equals(sid) && p.aid.equals(r.user().aid)) return p;
        }
        throw new Reply("1", "记录不存在");
    }

    private Store.PayLog payLog(Store.User u, String subject, Store.Bill x, double amount) {
        Store.PayLog p = new Store.PayLog();
        p.sid = s.id();
        p.aid = u.aid;
        p.subject = subject;
        p.cardid = x.cardid;
        p.shopName = x.shopName;
        p.pbillid = x.pbillId;
        p.amount = Math.round(amount * 100) / 100.0;
        p.periods = x.kn;
        p.wtime = s.now();
        s.paylogs.add(0, p);
        return p;
    }

    private static Map<String, Object> record(Store.PayLog p, String title, double money, String tips) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", p.sid);
        m.put("subject", p.subject);
        m.put("title", title);
        m.put("money", Math.round(money * 100) / 100.0);
        m.put("tips", tips);
        m.put("date", Store.time(p.wtime));
        return m;
    }

    /** The bills a purchase or a split made, by period. */
    private List<Store.Bill> billsOf(Store.PayLog p) {
        List<Store.Bill> out = new ArrayList<>();
        for (Store.Bill x : s.bills) if (x.paylog == p.sid && x.aid.equals(p.aid)) out.add(x);
        out.sort(Comparator.comparingInt(x -> x.km));
        return out;
    }

    private String orderNumberOf(Store.Bill x) {
        for (Store.PayLog p : s.paylogs) if (p.sid == x.paylog) return p.orderNumber;
        return "";
    }

    /** What the user owes now on billed bills. */
    private double owed(Store.User u) {
        double sum = 0;
        for (Store.Bill x : s.bills) {
            String st = s.billState(x);
            if (x.aid.equals(u.aid) && ("1".equals(st) || "2".equals(st))) sum += x.money + x.interest + s.fine(x);
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The card type's instalment plans of more than one period: a billed statement may be split into them. */
    private List<Map<String, Object>> plans(Store.Bill x) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : b.payments.plans(cardTypeId(x.cardid))) {
            if (((Number) plan.get("periodsNo")).intValue() > 1) out.add(plan);
        }
        return out;
    }

    private boolean enabled(Store.Bill x) {
        return "1".equals(x.type) && !plans(x).isEmpty();
    }

    /** A bill in the lists (the app's Bill). */
    private Map<String, Object> billJson(Store.Bill x) {
        String st = s.billState(x);
        double fine = s.fine(x);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pbillId", x.pbillId);
        m.put("pbillType", x.type);
        m.put("pbState", st);
        m.put("shopName", x.shopName);
        m.put("descriptionName", description(x));
        m.put("billName", description(x));
        m.put("money", Store.money(x.money));
        m.put("r1", Store.money(x.interest));
        m.put("sm3", Store.money(fine));
        m.put("repaymentMoney", Store.money(x.money + x.interest + fine));
        m.put("billMoney", Store.money(x.money + x.interest));
        m.put("km", String.valueOf(x.km));
        m.put("kn", String.valueOf(x.kn));
        m.put("billOutDate", Store.day(x.t1));
        m.put("lastPayDate", Store.day(x.t3));
        m.put("lastPayDay", String.valueOf(Math.max(0, (x.t3 - s.now() + Store.DAY - 1) / Store.DAY)));
        m.put("isExpire", "2".equals(st) ? "1" : "0");
        m.put("expireDay", String.valueOf(s.overdueDays(x)));
        m.put("expireDate", Store.day(x.t3));
        m.put("pEnable", "1".equals(st) && enabled(x) ? "1" : "0");
        m.put("overdueInfo", "");
        m.put("billInfo", "");
        m.put("createDate", x.t0);
        return m;
    }

    private static String description(Store.Bill x) {
        return "2".equals(x.type) ? "分期账单 第" + x.km + "/" + x.kn + "期" : "消费账单";
    }

    /** A bill's detail (BillDetail.billsDetails). */
    private Map<String, Object> detailJson(Store.Bill x) {
        String st = s.billState(x);
        double fine = s.fine(x);
        double accounted = x.money + x.interest + fine;
        double repaid = "3".equals(st) || "4".equals(st) ? accounted : 0;
        boolean paid = repaid > 0 || "3".equals(st) || "4".equals(st);
        String card = x.cardid;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pbillId", x.pbillId);
        m.put("shopName", x.shopName);
        m.put("money", Store.money(x.money));
        m.put("repaymentMoney", Store.money(paid ? repaid : accounted));
        m.put("inBillsMoney", Store.money(accounted));
        m.put("alreadyRepayMoney", Store.money(repaid));
        m.put("rateMoney", Store.money(x.interest));
        m.put("overdueFee", fine > 0 ? Store.money(fine) : "");
        m.put("overdueDay", String.valueOf(s.overdueDays(x)));
        m.put("pbState", st);
        m.put("enablePeriod", "1".equals(st) && enabled(x) ? "1" : "0");
        m.put("outBillsMonth", Store.day("0".equals(st) ? x.t1 : x.t3));
        m.put("billsBetweenMonth", new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(x.t1)));
        m.put("billsBetweenDate", Store.day(x.t1 - 30 * Store.DAY) + "至" + Store.day(x.t1 - Store.DAY));
        m.put("startDate", Store.day(x.t1 - 30 * Store.DAY));
        m.put("endDate", Store.day(x.t1 - Store.DAY));
        m.put("startMonth", new SimpleDateFormat("MM", Locale.CHINA).format(new Date(x.t1 - 30 * Store.DAY)));
        m.put("endMonth", new SimpleDateFormat("MM", Locale.CHINA).format(new Date(x.t1 - Store.DAY)));
        m.put("outBillsDate", Store.day(x.t1));
        m.put("lastRepayDate", Store.day(x.t3));
        m.put("closeDate", paid ? Store.day(x.paidAt) : "");
        m.put("currentPeriod", String.valueOf(x.km));
        m.put("totalPeriod", String.valueOf(x.kn));
        m.put("detailsCount", String.valueOf(entries(x).size()));
        m.put("cardLastFour", card.substring(card.length() - 4));
        m.put("cardTypeName", typeName(card));
        return m;
    }

    /** A bill's accounted entries: its principal (from the purchase or split), its fee and its late fee. */
    private List<Object> entries(Store.Bill x) {
        Store.PayLog p = null;
        for (Store.PayLog l : s.paylogs) if (l.sid == x.paylog) p = l;
        String sid = p == null ? "" : String.valueOf(p.sid), subject = p == null ? "" : p.subject;
        String created = Store.time(p == null ? x.t0 : p.wtime);
        List<Object> out = new ArrayList<>();
        out.add(entry(sid, subject, "005a".equals(subject) ? "账单分期" : "消费-" + x.shopName, x.money,
                "2".equals(x.type) ? "0" : "1", x, created));
        if (x.interest > 0) out.add(entry(sid, subject, "分期服务费", x.interest, "1", x, created));
        double fine = s.fine(x);
        if (fine > 0) out.add(entry("", "", "滞纳金", fine, "1", x, Store.time(x.t3)));
        return out;
    }

    private static Map<String, Object> entry(String sid, String subject, String title, double money, String type,
                                             Store.Bill x, String created) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", sid);
        m.put("subject", subject);
        m.put("title", title);
        m.put("money", Store.money(money));
        m.put("detailsType", type);
        m.put("currentPeriod", String.valueOf(x.km));
        m.put("totalPeriod", String.valueOf(x.kn));
        m.put("createDate", created);
        return m;
    }

    /** A pay log as the app's CreditRecord; the detail adds the RepaymentInfo fields (the bill repaid). */
    private Map<String, Object> payLogJson(Store.PayLog p, boolean detail) {
        Store.Order order = null;
        for (Store.Order o : s.orders) if (!p.orderNumber.isEmpty() && o.orderNumber.equals(p.orderNumber)) order = o;
        boolean repayment = p.subject.startsWith("006");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", p.sid);
        m.put("subject", p.subject);
        m.put("amount", Store.money(p.amount));
        m.put("cardid", p.cardid);
        m.put("cardtypename", typeName(p.cardid));
        m.put("shopName", p.shopName);
        m.put("dealWithDate", Store.time(p.wtime));
        m.put("orderNumber", p.orderNumber);
        m.put("orderTime", order == null ? p.wtime : order.time);
        m.put("orderState", order == null ? "" : order.state);
        m.put("wtime", p.wtime);
        m.put("pbillid", p.pbillid);
        m.put("periodall", String.valueOf(p.periods));
        m.put("repaymentMethod", repayment ? "1" : "");
        m.put("memberFee", "0");
        m.put("derateMemberFee", "0");
        m.put("paid", p.aid);
        m.put("state", "1");
        if (detail) {
            Store.Bill bill = null;
            for (Store.Bill x : s.bills) if (x.pbillId.equals(p.pbillid)) bill = x;
            m.put("pbType", bill == null ? "" : bill.type);
            m.put("repaymentBill", repayment && bill != null ? billBean(bill) : null);
            m.put("membershipFeeBill", null);
        }
        return m;
    }

    /** A bill as the app's InstallmentDetail.RepaymentbillsBean. */
    private Map<String, Object> billBean(Store.Bill x) {
        String st = s.billState(x);
        double fine = s.fine(x);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("day", s.overdueDays(x));
        m.put("sid", Integer.parseInt(x.pbillId));
        m.put("pbillid", x.pbillId);
        m.put("cardid", x.cardid);
        m.put("aid", x.aid);
        m.put("cmaid", "");
        m.put("cardTypeId", cardTypeId(x.cardid));
        m.put("cardTypeName", typeName(x.cardid));
        m.put("pbtype", x.type);
        m.put("t0", x.t0);
        m.put("t1", x.t1);
        m.put("t2", x.paidAt);
        m.put("t3", x.t3);
        m.put("sm", x.money + x.interest + fine);
        m.put("sm1", x.money + x.interest);
        m.put("sm2", x.money);
        m.put("sm3", fine);
        m.put("kid", "");
        m.put("kn", x.kn);
        m.put("km", x.km);
        m.put("daydq", Store.day(x.t3));
        m.put("dayjg", Store.day(x.t1));
        m.put("pbstate", st);
        m.put("penable", "1".equals(st) && enabled(x) ? "1" : "0");
        m.put("billsid", x.pbillId);
        m.put("isobsolete", "0");
        m.put("r1", x.interest);
        return m;
    }

    private String cardTypeId(String cardid) {
        Store.Card c = s.card(cardid);
        return c == null ? "" : c.cardTypeId;
    }

    private String typeName(String cardid) {
        Map<String, Object> type = b.cards.type(cardTypeId(cardid));
        return type == null ? "" : String.valueOf(type.get("typename"));
    }
}
