/*
 * Shows a mall's logo, name and the user's name, and on confirm asks the server to authorize that
 * shop, returning the server's result message to the caller as "mall_url". A caller starts it with
 * launchForResult, which packs a MallAuthInfo parcel under the same extra key that setup reads
 * back; setup then loads the logo and fills the text views. Tapping the confirm button sends an
 * authorization request carrying the shop id and shows a spinner until success, failure or error.
 * Only success sets RESULT_OK and finishes; the back icon finishes without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
package com.jf.woyo.ui.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_App_A5_Authorized_Request;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.util.ImageUrlEncoder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jf.woyo.net.ServerConfig;

public class MallAuthRequestActivity extends BaseActivity {
    @BindView(R.id.mall_logo_iv)
    ImageView mMallLogoIv;
    @BindView(R.id.mall_name_tv)
    TextView mMallNameTv;
    @BindView(R.id.username_tv)
    TextView mUsernameTv;
    /**
     * Parcel read from the launching intent in setup; it holds the shop id sent on authorization
     * and the texts shown on screen.
     */
    private MallAuthInfo authInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_auth_request;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The key must match the one written in launchForResult, and the parcel's fields are
        // rebuilt by MallAuthInfo(Parcel) in the order writeToParcel wrote them.
        authInfo = getIntent().getParcelableExtra("com.jf.pinecone.ui.activity.mall.MallAuthRequestActivity.info");
        // The stored logo value is a path under the server's image folder, so it is appended to
        // the API base plus "/serverimages/" before encoding; for example, logo "a.png" becomes
        // the base followed by "/serverimages/a.png".
        String logoUrl = ServerConfig.API + "/serverimages/" + authInfo.logoUrl;
        // circleCropTransform crops the loaded logo to a circle before it is placed in the image
        // view.
        GlideHelper.with(this).load(ImageUrlEncoder.encodeUrl(logoUrl))
                .apply(RequestOptions.circleCropTransform())
                .into(mMallLogoIv);
        mMallNameTv.setText(authInfo.getShopName());
        mUsernameTv.setText(authInfo.getUsername());
    }


    /**
     * Both the back icon and the confirm button arrive here, each through a debouncing listener
     * set up by the view binding.
     */
    @OnClick({R.id.title_left_iv, R.id.auth_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.auth_bt:
                // The guard keeps a request from being sent when no shop data was read.
                if (authInfo != null) {
                    authorizeMall(authInfo.eshopId);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Serializes a request carrying only the shop id to JSON and sends it on an io thread, with
     * the callbacks delivered on the main thread. compose(bindToLifecycle()) links the stream to
     * this activity's lifecycle.
     */
    private void authorizeMall(String eshopId) {
        Api_App_A5_Authorized_Request request = new Api_App_A5_Authorized_Request();
        request.setEshopId(eshopId);
        String requestStr = request.toJson();
        // setCancellable(true) lets the user hide the spinner; the request is not cancelled with
        // it, and every callback below still calls dismiss.
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        ApiProvider.getMainApi()
                .authorized(requestStr)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse data) {
                        hud.dismiss();
                        // The server's result message is passed back unchanged as the mall URL;
                        // MallDetailActivity opens it in MallWebActivity when this screen returns
                        // RESULT_OK.
                        String resultmssage = data.getStatus().getResultmssage();
                        Intent intent = new Intent();
                        intent.putExtra("mall_url", resultmssage);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse data) {
                        // No result is set on failure, so the screen stays open and the user can
                        // tap confirm again.
                        super.handleFailure(data);
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hud.dismiss();
                    }
                });
    }

    /**
     * The caller reads the outcome in onActivityResult under requestCode; MallDetailActivity uses
     * 2.
     */
    public static void launchForResult(Activity activity, MallAuthInfo info, int requestCode) {
        Intent intent = new Intent(activity, MallAuthRequestActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.mall.MallAuthRequestActivity.info", info);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Parcelable carrier for the four strings this screen needs. eshopId and logoUrl have only
     * setters because the outer activity reads those fields directly.
     */
    public static class MallAuthInfo implements Parcelable {
        private String eshopId;
        private String logoUrl;
        private String shopName;
        private String username;

        public void setEshopId(String eshopId) {
            this.eshopId = eshopId;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in MallAuthInfo(Parcel); changing either
            // side alone would shift values into the wrong fields.
            dest.writeString(this.eshopId);
            dest.writeString(this.logoUrl);
            dest.writeString(this.shopName);
            dest.writeString(this.username);
        }

        public MallAuthInfo() {
        }

        protected MallAuthInfo(Parcel in) {
            this.eshopId = in.readString();
            this.logoUrl = in.readString();
            this.shopName = in.readString();
            this.username = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild the object from a parcel, as happens
         * when setup reads the intent extra.
         */
        public static final Creator<MallAuthInfo> CREATOR = new Creator<MallAuthInfo>() {
            @Override
            public MallAuthInfo createFromParcel(Parcel source) {
                return new MallAuthInfo(source);
            }

            @Override
            public MallAuthInfo[] newArray(int size) {
                return new MallAuthInfo[size];
            }
        };
    }
}
