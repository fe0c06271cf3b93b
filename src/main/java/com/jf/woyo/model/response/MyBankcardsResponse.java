/*
 * Bank card reply data that can travel between Android components as a Parcel. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, and CREATOR lets Android
 * rebuild instances and arrays from a Parcel.
 */
package com.jf.woyo.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jf.woyo.model.entity.BankCard;

public class MyBankcardsResponse implements Parcelable {
    private String bankname;
    private String banklogo;
    private int message;
    private String aid;
    private BankCard bankCard;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankbiglogo() {
        return bankbiglogo;
    }

    public void setBankbiglogo(String bankbiglogo) {
        this.bankbiglogo = bankbiglogo;
    }

    /**
     * Declared last but written and read fourth in the Parcel, after message; its position in the
     * class does not matter, its position in the Parcel order does.
     */
    private String bankbiglogo;


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is bankname, banklogo, message, bankbiglogo, aid, bankCard; the Parcel
     * constructor reads them back in exactly this order, so adding or moving a field means
     * changing both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bankname);
        parcel.writeString(banklogo);
        parcel.writeInt(message);
        parcel.writeString(bankbiglogo);
        parcel.writeString(aid);
        parcel.writeSerializable(bankCard);
    }

    /**
     * Empty instance whose fields stay null or 0 until the setters are called.
     */
    public MyBankcardsResponse() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected MyBankcardsResponse(Parcel in) {
        bankname = in.readString();
        banklogo = in.readString();
        message = in.readInt();
        bankbiglogo = in.readString();
        aid = in.readString();
        // BankCard goes through Java serialization rather than Parcelable, so it must stay
        // Serializable for writeSerializable to succeed.
        bankCard = (BankCard) in.readSerializable();
    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates a
     * null-filled array.
     */
    public static final Creator<MyBankcardsResponse> CREATOR = new Creator<MyBankcardsResponse>() {
        @Override
        public MyBankcardsResponse createFromParcel(Parcel in) {
            return new MyBankcardsResponse(in);
        }

        @Override
        public MyBankcardsResponse[] newArray(int size) {
            return new MyBankcardsResponse[size];
        }
    };


}
