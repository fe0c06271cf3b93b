/*
 * Wraps one list of preview bill details; the setter stores the list and the getter returns it as
 * given, so it may be null.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.entity.PreviewBillDetail;

import java.util.List;

public class PrePayBillsResult {
    private List<PreviewBillDetail> previewBillDetials;

    public List<PreviewBillDetail> getPreviewBillDetials() {
        return previewBillDetials;
    }

    public void setPreviewBillDetials(List<PreviewBillDetail> previewBillDetials) {
        this.previewBillDetials = previewBillDetials;
    }
}
