/*
 * Nests the bound bank card under account, so reading it takes
 * getAccount().getWallet_bankcardaccount(), and either step returns null if that field was never
 * set.
 */
package com.jf.woyo.model.entity;

/**
 * 用户认证信息
 */
public class AuthInfo {
    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }

    public static class AccountBean {
        //绑定的银行卡
        private WalletBankcardaccountBean wallet_bankcardaccount;

        public WalletBankcardaccountBean getWallet_bankcardaccount() {
            return wallet_bankcardaccount;
        }
    }

    /**
     * Card details kept as strings, including the card and ID numbers.
     */
    public static class WalletBankcardaccountBean {
        private String banklogo;
        private String bankname;
        private String cardnumber;
        private String idnumber;

        public String getBanklogo() {
            return banklogo;
        }

        public String getBankname() {
            return bankname;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public String getIdnumber() {
            return idnumber;
        }
    }
}
