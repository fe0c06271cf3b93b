// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// TRECAPIImpl, the engine itself. The vendor's native OCR cannot be had, so this engine reads the card's
// fields from a QR code printed on (or held up as) the card, with zxing:
//
//   QR text convention: one field per line, "FIELD_NAME=value", FIELD_NAME being a TFieldID constant
//   name, e.g.
//       NAME=张三
//       NUM=110101199003077777
//       TBANK_NUM=6222020200112233445
//   plus an optional line "TYPE=<TengineID name>" (TIDCARD2, TIDCARDBACK, TIDBANK) giving the card type.
//   Lines without "=" and unknown names are ignored. Without a TYPE line an ID-card engine reports the
//   front (TIDCARD2) when NUM was read and the back (TIDCARDBACK) when only ISSUE/PERIOD were; any other
//   engine reports the type it was set to with TR_SetSupportEngine.
//
// What the engine computes from the loaded bitmap:
//   TR_BankJudgeExist4Margin  15 (all four edges) when a QR code is found in the image, else 0;
//   TR_RECOCR                 TR_OK when the code holds at least one field line;
//   TR_GetCardNumState        TR_OK when the card type's number field was read (front NUM, back PERIOD,
//                             bank TBANK_NUM; any field for other types);
//   TR_GetLineRect            0: 1 when the code is upside down, else 0; 1..4: the code's bounding box
//                             (in the 180-degree turned image when index 0 is 1);
//   TR_GetHeadImgBuf          PNG of the image area around the code (only with T_SET_HEADIMG = 1);
//   TR_GetFieldImage          PNG of the whole image for TMAX, of the code area for a field that was read.
// TR_StartUP accepts any time key; the per-call account and password are only stored.
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TRECAPIImpl implements TRECAPI {

    private static final long serialVersionUID = 1L;

    /** 二维码中给出卡种的那一行的键 */
    private static final String TYPE_KEY = "TYPE";

    private TengineID supportEngine;
    private final HashMap<TParam, Integer> params = new HashMap<>();
    private final HashMap<TParam, String> stringParams = new HashMap<>();

    // 当前装载的图片和它的识别结果，不随引擎对象序列化
    private transient Bitmap image;
    /** 已在当前图片中找过二维码 */
    private transient boolean searched;
    /** 当前图片中的二维码，没有时为 null */
    private transient Result code;
    /** TR_RECOCR 读出的全文和字段，未识别时为 null */
    private transient String text;
    private transient EnumMap<TFieldID, String> fields;
    private transient TengineID cardType;
    private transient int fieldImageSize;
    private transient int headImageSize;

    public TRECAPIImpl() {
    }

    @Override
    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_OK;
    }

    @Override
    public String TR_GetEngineTimeKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    @Override
    public void TR_SetSupportEngine(TengineID engineId) {
        supportEngine = engineId;
    }

    @Override
    public void TR_SetParam(TParam param, int value) {
        params.put(param, value);
    }

    @Override
    public void TR_SetParamString(TParam param, String value) {
        stringParams.put(param, value);
    }

    @Override
    public Integer TR_GetParam(TParam param) {
        return params.get(param);
    }

    @Override
    public TStatus TR_LoadMemBitMap(Bitmap bitmap) {
        TR_FreeImage();
        if (bitmap == null) {
            return TStatus.TR_FAIL;
        }
        image = bitmap;
        return TStatus.TR_OK;
    }

    /**
     * 取景框的坐标不参与判定：找到二维码即认为四条边都在（15）。
     */
    @Override
    public int TR_BankJudgeExist4Margin(int left, int top, int right, int bottom) {
        return findCode() != null ? 15 : 0;
    }

    @Override
    public TStatus TR_RECOCR() {
        text = null;
        fields = null;
        cardType = null;
        Result result = findCode();
        if (result == null || result.getText() == null) {
            return TStatus.TR_FAIL;
        }
        EnumMap<TFieldID, String> read = new EnumMap<>(TFieldID.class);
        TengineID type = null;
        for (String line : result.getText().split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (TYPE_KEY.equals(key)) {
                type = engineOf(value);
            } else {
                TFieldID field = fieldOf(key);
                if (field != null && field != TFieldID.TMAX) {
                    read.put(field, value);
                }
            }
        }
        if (read.isEmpty()) {
            return TStatus.TR_FAIL;
        }
        if (type == null) {
            type = supportEngine;
            if (supportEngine == TengineID.TIDCARD2 || supportEngine == TengineID.TIDCARDBACK) {
                if (!isEmpty(read.get(TFieldID.NUM))) {
                    type = TengineID.TIDCARD2;
                } else if (!isEmpty(read.get(TFieldID.ISSUE)) || !isEmpty(read.get(TFieldID.PERIOD))) {
                    type = TengineID.TIDCARDBACK;
                }
            }
        }
        text = result.getText();
        fields = read;
        cardType = type;
        return TStatus.TR_OK;
    }

    @Override
    public TStatus TR_GetCardNumState() {
        if (fields == null) {
            return TStatus.TR_FAIL;
        }
        TFieldID numField = null;
        if (cardType == TengineID.TIDCARD2) {
            numField = TFieldID.NUM;
        } else if (cardType == TengineID.TIDCARDBACK) {
            numField = TFieldID.PERIOD;
        } else if (cardType == TengineID.TIDBANK) {
            numField = TFieldID.TBANK_NUM;
        }
        if (numField == null) {
            return fields.isEmpty() ? TStatus.TR_FAIL : TStatus.TR_OK;
        }
        return isEmpty(fields.get(numField)) ? TStatus.TR_FAIL : TStatus.TR_OK;
    }

    @Override
    public String TR_GetOCRFieldStringBuf(TFieldID field) {
        String value = fields == null ? null : fields.get(field);
        return value == null ? "" : value;
    }

    @Override
    public String TR_GetOCRStringBuf() {
        return text == null ? "" : text;
    }

    @Override
    public TengineID TR_GetCardType() {
        return cardType;
    }

    @Override
    public int TR_GetLineRect(int index) {
        int[] box = codeBox();
        if (box == null || index < 0 || index > 4) {
            return 0;
        }
        boolean upsideDown = isUpsideDown();
        if (index == 0) {
            return upsideDown ? 1 : 0;
        }
        if (upsideDown) {
            // 倒置时给出旋转 180 度后的图片中的坐标
            int w = image.getWidth();
            int h = image.getHeight();
            box = new int[]{w - box[2], h - box[3], w - box[0], h - box[1]};
        }
        return box[index - 1];
    }

    @Override
    public byte[] TR_GetFieldImage(TFieldID field) {
        fieldImageSize = 0;
        byte[] png = null;
        if (image != null && field == TFieldID.TMAX) {
            png = toPng(image);
        } else if (fields != null && !isEmpty(fields.get(field))) {
            png = toPng(crop(codeBox()));
        }
        fieldImageSize = png == null ? 0 : png.length;
        return png;
    }

    @Override
    public int TR_GetFieldImageSize() {
        return fieldImageSize;
    }

    @Override
    public byte[] TR_GetHeadImgBuf() {
        headImageSize = 0;
        Integer headImg = params.get(TParam.T_SET_HEADIMG);
        if (fields == null || headImg == null || headImg != 1) {
            return null;
        }
        byte[] png = toPng(crop(codeBox()));
        headImageSize = png == null ? 0 : png.length;
        return png;
    }

    @Override
    public int TR_GetHeadImgBufSize() {
        return headImageSize;
    }

    @Override
    public void TR_FreeImage() {
        image = null;
        searched = false;
        code = null;
        text = null;
        fields = null;
        cardType = null;
    }

    /** 在当前图片中找二维码（每张图片只找一次） */
    private Result findCode() {
        if (image == null) {
            return null;
        }
        if (!searched) {
            searched = true;
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (ReaderException e) {
                code = null;
            }
        }
        return code;
    }

    /**
     * 二维码在图片中的外框 {left, top, right, bottom}：三个定位图形的中心，加上推算的第四个角，
     * 再向外扩 3.5 个模块（定位图形中心到码边的距离），限制在图片内。
     */
    private int[] codeBox() {
        Result result = findCode();
        if (result == null || result.getResultPoints() == null || result.getResultPoints().length < 3) {
            return null;
        }
        ResultPoint[] p = result.getResultPoints();
        // 顺序为 左下、左上、右上
        float[] xs = {p[0].getX(), p[1].getX(), p[2].getX(), p[0].getX() + p[2].getX() - p[1].getX()};
        float[] ys = {p[0].getY(), p[1].getY(), p[2].getY(), p[0].getY() + p[2].getY() - p[1].getY()};
        float module = 0;
        for (int i = 0; i < 3; i++) {
            if (p[i] instanceof FinderPattern) {
                module = Math.max(module, ((FinderPattern) p[i]).getEstimatedModuleSize());
            }
        }
        float pad = module * 3.5f;
        float minX = xs[0], maxX = xs[0], minY = ys[0], maxY = ys[0];
        for (int i = 1; i < 4; i++) {
            minX = Math.min(minX, xs[i]);
            maxX = Math.max(maxX, xs[i]);
            minY = Math.min(minY, ys[i]);
            maxY = Math.max(maxY, ys[i]);
        }
        int left = Math.max(0, (int) Math.floor(minX - pad));
        int top = Math.max(0, (int) Math.floor(minY - pad));
        int right = Math.min(image.getWidth(), (int) Math.ceil(maxX + pad));
        int bottom = Math.min(image.getHeight(), (int) Math.ceil(maxY + pad));
        if (right <= left || bottom <= top) {
            return null;
        }
        return new int[]{left, top, right, bottom};
    }

    /** 左上角在左下角的下方（纵向为主）即为倒置 */
    private boolean isUpsideDown() {
        ResultPoint[] p = code.getResultPoints();
        float dx = p[1].getX() - p[0].getX();
        float dy = p[1].getY() - p[0].getY();
        return dy > Math.abs(dx);
    }

    private Bitmap crop(int[] box) {
        if (image == null || box == null) {
            return null;
        }
        return Bitmap.createBitmap(image, box[0], box[1], box[2] - box[0], box[3] - box[1]);
    }

    private static byte[] toPng(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            return null;
        }
        return out.toByteArray();
    }

    private static TFieldID fieldOf(String name) {
        try {
            return TFieldID.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static TengineID engineOf(String name) {
        try {
            return TengineID.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
