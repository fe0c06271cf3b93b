/*
 * Holds one card entry for a store. It carries the user's held count as text, the contract,
 * merchant and market-type objects, three ids, and one nested CardsBean with a card id and a cleft
 * value. There is no logic beyond getters and setters, and each one reads or replaces a single
 * field. Every value comes from whoever fills the object.
 */
package com.jf.woyo.model.entity;

public class StoreAvailableCard {

    /**
     * ishad : 已持有张数
     * card_type_contract : 合约信息
     * card_merchant : 卡商信息
     * card_market_type : 卡种信息
     * user_had_card_count : 当前用户持有该商户、该卡种的实体卡数量
     */

    private String ishad;
    private CardTypeContract card_type_contract;
    private CardMerchant card_merchant;
    private CardMarketType card_market_type;
    /**
     * Both counts, this one and ishad, are kept as Strings, so callers must parse them before
     * doing arithmetic and must handle a null value.
     */
    private String user_had_card_count;
    /**
     * sid is a primitive int, so an instance that was never given one reports 0, not null; bindid
     * and cardTypeId are Strings and start as null.
     */
    private int sid;
    private String bindid;
    private String cardTypeId;
    /**
     * Only one CardsBean is held, not a list, so a single card id and its cleft value travel with
     * this entry.
     */
    private CardsBean cards;

    public String getIshad() {
        return ishad;
    }

    public void setIshad(String ishad) {
        this.ishad = ishad;
    }

    public CardTypeContract getCard_type_contract() {
        return card_type_contract;
    }

    public void setCard_type_contract(CardTypeContract card_type_contract) {
        this.card_type_contract = card_type_contract;
    }

    public CardMerchant getCard_merchant() {
        return card_merchant;
    }

    public void setCard_merchant(CardMerchant card_merchant) {
        this.card_merchant = card_merchant;
    }

    public CardMarketType getCard_market_type() {
        return card_market_type;
    }

    public void setCard_market_type(CardMarketType card_market_type) {
        this.card_market_type = card_market_type;
    }

    public String getUser_had_card_count() {
        return user_had_card_count;
    }

    public void setUser_had_card_count(String user_had_card_count) {
        this.user_had_card_count = user_had_card_count;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public CardsBean getCards() {
        return cards;
    }

    public void setCards(CardsBean cards) {
        this.cards = cards;
    }

    /**
     * Static nested class, so it can be created without an enclosing StoreAvailableCard; both
     * fields are Strings and start as null.
     */
    public static class CardsBean {

        private String cardid;
        private String cleft;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getCleft() {
            return cleft;
        }

        public void setCleft(String cleft) {
            this.cleft = cleft;
        }
    }
}
