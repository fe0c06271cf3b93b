/*
 * Checks that each recognizer of the OCR package reads the fields encoded in a camera frame. The
 * recognize helper opens the scanner to get its camera's preview size and an activity to pass
 * along, then calls the recognizer directly. It does so first on a frame built from no text and
 * then on one encoding the given KEY=value lines. Each test compares the returned fields by field
 * id.
 */
package com.jf.woyo.id;

import android.content.Intent;
import android.hardware.Camera;

import com.evrozo.ocr.scanner.WOcrActivity;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;
import com.evrozo.ocr.scanner.engine.recognizer.BankCardRecognizer2;
import com.evrozo.ocr.scanner.engine.recognizer.BusinessLicenseRecognizer;
import com.evrozo.ocr.scanner.engine.recognizer.DriverLicenseEngine;
import com.evrozo.ocr.scanner.engine.recognizer.PassportRecognizer;
import com.evrozo.ocr.scanner.engine.recognizer.PermitEngine;
import com.evrozo.ocr.scanner.engine.recognizer.PlateEngine;
import com.evrozo.ocr.scanner.engine.recognizer.TrainTicketRecognizer;
import com.evrozo.ocr.scanner.engine.recognizer.VehicleLicenseRecognizer;
import com.idcard.TFieldID;
import com.idcard.TRECAPI;
import com.idcard.TRECAPIImpl;
import com.idcard.TengineID;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The OCR package's other recognizers, each called on a camera frame through the engine stand-in. */
public class OcrTest extends IdTest {

    /** Runs the recognizer on a frame of the open scanner's camera showing a code with these lines. */
    private InfoCollection recognize(Recognizer recognizer, String... lines) {
        // The scanner gets an API instance and an engine id as extras keyed by their classes'
        // simple names; the engine id is the ID-card one whatever recognizer is tested.
        Intent intent = new Intent(Device.app(), WOcrActivity.class);
        intent.putExtra(TRECAPI.class.getSimpleName(), new TRECAPIImpl());
        intent.putExtra(TengineID.class.getSimpleName(), TengineID.TIDCARD2);
        WOcrActivity scanner = Device.launch(WOcrActivity.class, intent);
        // The camera is a private field read by reflection; its preview size sets the frame
        // dimensions given to the recognizer.
        Camera.Size size = ((Camera) ReflectionHelpers.getField(scanner, "camera")).getParameters().getPreviewSize();
        // A frame from null text must give null, so a result below is tied to the encoded lines
        // rather than to any frame at all.
        assertNull(recognizer.recognizePreview(nv21(null, size.width, size.height), size.width, size.height, scanner, new TRECAPIImpl()));
        // A new TRECAPIImpl is passed on each call rather than the one put in the intent.
        return recognizer.recognizePreview(nv21(String.join("\n", lines), size.width, size.height),
                size.width, size.height, scanner, new TRECAPIImpl());
    }

    @Test
    public void passport() {
        // Passport number and holder's name.
        InfoCollection info = recognize(new PassportRecognizer(), "PAS_PASNO=E12345678", "PAS_NAME=ZHANG SAN");
        assertEquals("E12345678", info.getFieldString(TFieldID.PAS_PASNO));
        assertEquals("ZHANG SAN", info.getFieldString(TFieldID.PAS_NAME));
    }

    @Test
    public void drivingLicence() {
        // Driving-licence number and class.
        InfoCollection info = recognize(new DriverLicenseEngine(), "DL_NUM=110101199001011234", "DL_CLASS=C1");
        assertEquals("110101199001011234", info.getFieldString(TFieldID.DL_NUM));
        assertEquals("C1", info.getFieldString(TFieldID.DL_CLASS));
    }

    @Test
    public void vehicleLicence() {
        // Plate number and VIN of a vehicle licence.
        InfoCollection info = recognize(new VehicleLicenseRecognizer(), "DP_PLATENO=京A12345", "DP_VIN=LSVAU2180N2123456");
        assertEquals("京A12345", info.getFieldString(TFieldID.DP_PLATENO));
        assertEquals("LSVAU2180N2123456", info.getFieldString(TFieldID.DP_VIN));
    }

    @Test
    public void plate() {
        // A plate number with its colour field.
        InfoCollection info = recognize(new PlateEngine(), "LPR_NUM=沪B54321", "LPR_PLATECOLOR=蓝");
        assertEquals("沪B54321", info.getFieldString(TFieldID.LPR_NUM));
        assertEquals("蓝", info.getFieldString(TFieldID.LPR_PLATECOLOR));
    }

    @Test
    public void trainTicket() {
        // Three lines are encoded, but only the train number and destination are compared; the
        // start station is not checked.
        InfoCollection info = recognize(new TrainTicketRecognizer(), "TIC_NUM=G101", "TIC_START=北京南", "TIC_END=上海虹桥");
        assertEquals("G101", info.getFieldString(TFieldID.TIC_NUM));
        assertEquals("上海虹桥", info.getFieldString(TFieldID.TIC_END));
    }

    @Test
    public void businessLicence() {
        // Business-licence code and company name.
        InfoCollection info = recognize(new BusinessLicenseRecognizer(), "BLIC_CODE=91110000100000000X", "BLIC_NAME=北京某某有限公司");
        assertEquals("91110000100000000X", info.getFieldString(TFieldID.BLIC_CODE));
        assertEquals("北京某某有限公司", info.getFieldString(TFieldID.BLIC_NAME));
    }

    @Test
    public void permit() {
        // Permit number and holder's name.
        InfoCollection info = recognize(new PermitEngine(), "EEP_NUM=C12345678", "EEP_NAME=李四");
        assertEquals("C12345678", info.getFieldString(TFieldID.EEP_NUM));
        assertEquals("李四", info.getFieldString(TFieldID.EEP_NAME));
    }

    @Test
    public void socialSecurityCard() {
        // BankCardRecognizer2 is given social-security lines and expected to return SSC fields.
        InfoCollection info = recognize(new BankCardRecognizer2(), "SSC_NUM=110101199001011234", "SSC_NAME=王五");
        assertEquals("110101199001011234", info.getFieldString(TFieldID.SSC_NUM));
        assertEquals("王五", info.getFieldString(TFieldID.SSC_NAME));
    }
}
