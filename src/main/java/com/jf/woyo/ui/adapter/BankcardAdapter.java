/*
 * Binds bank cards to item_bankcard rows. convert passes each card to bindCard, which shows the
 * last four digits of the card number, the bank name, a round bank logo and a background image
 * with rounded corners. Both images load from the server's serverimages path joined with the file
 * names stored on the card.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.response.MyBankcardsResponse;
import com.jf.woyo.net.ServerConfig;

public class BankcardAdapter extends BaseQuickAdapter<MyBankcardsResponse, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MyBankcardsResponse item) {
        bindCard(helper,item);
    }

    public BankcardAdapter(){
            super(R.layout.item_bankcard,null);
    }

    protected void bindCard(BaseViewHolder holder,MyBankcardsResponse card){
        Context context = holder.getView(R.id.bankcard_name_tv).getContext();
        // Spaces are removed first so the character count covers digits only, and a null or empty
        // number becomes "". getBankCard itself must not return null.
        String num = TextUtils.isEmpty(card.getBankCard().getCardnumber()) ? "" : card.getBankCard().getCardnumber().replace(" ","");
        // only the last four digits are logged
        Logger.logError("card number is  " + num.replaceAll(".(?=.{4})", "*"));
        // A number of four characters or fewer shows nothing. Example: "6222 0000 1234 5678"
        // becomes 6222000012345678 and shows 5678.
        String lastFour = num.length() > 4 ? num.substring(num.length() - 4) : "";
        Logger.logError("last four " + lastFour);
        holder.setText(R.id.tv_card_num,lastFour);
        holder.setText(R.id.bankcard_name_tv,card.getBankname());
        // circleCropTransform clips the small logo to a circle.
        GlideHelper.with(context)
                .load(ServerConfig.API + "/serverimages/" + card.getBanklogo())
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into((ImageView) holder.getView(R.id.bank_ic_iv));
        // CenterCrop runs before RoundedCorners, so the 5 dp radius, converted to pixels, is cut
        // from the already cropped image.
        GlideHelper.with(context)
                .load(ServerConfig.API + "/serverimages/" + card.getBankbiglogo())
                .transforms(new CenterCrop(),new RoundedCorners(DensityUtils.dp2px(5)))
                .into((ImageView) holder.getView(R.id.bankcard_bg_iv));
    }
}
