/*
 * Holds one recognition result: a summary text, one string slot per TFieldID value, the framing
 * rectangle, a card-side type and an image property. The recognizers fill it through the setters
 * and return it. The constructor calls setNull, so every field slot starts as an empty string
 * rather than null.
 */
package com.evrozo.ocr.scanner.engine;

import com.idcard.TFieldID;

import java.io.Serializable;

public class InfoCollection implements Serializable {
	private String allinfo;
	/**
	 * Starts as four zeros; the setter replaces the array reference, so a result built without a
	 * rectangle reports {0,0,0,0}.
	 */
	private int[] framingRect = new int[4];
	private IDCardType idCardType;
	private int imageProperty;
	/**
	 * Indexed by TFieldID.nValue; the length is TMAX.nValue, so only ids below TMAX fit.
	 */
	private String[] typeString = new String[TFieldID.TMAX.nValue];

	/**
	 * identification-card type
	 */
	public enum IDCardType implements Serializable {

		IDNONE(0), IDFRONT(1), IDBACK(2);

		int type;

		IDCardType(int type) {
			this.type = type;
		}
	}

	public InfoCollection() {
		setNull();
	}

	public void setNull() {
		this.allinfo = "";
		for (int i = 0; i < TFieldID.TMAX.nValue; i++) {
			this.typeString[i] = "";
		}
	}

	public String getAllinfo() {
		return allinfo;
	}

	public void setAllinfo(String s) {
		this.allinfo = s;
	}

	public int[] getFramingRectIntArr() {
		return framingRect;
	}

	public void setFramingRectIntArr(int[] framingRect) {
		this.framingRect = framingRect;
	}

	public String getFieldString(TFieldID ui) {
		return typeString[ui.nValue];
	}

	/**
	 * Stores the value as given, so a null from the engine replaces the empty default.
	 */
	public void setFieldString(TFieldID ui, String s) {
		typeString[ui.nValue] = s;
	}

	public int getImageProperty() {
		return imageProperty;
	}

	public void setImageProperty(int imageProperty) {
		this.imageProperty = imageProperty;
	}

	public IDCardType getIdCardType() {
		return idCardType;
	}

	public void setIdCardType(IDCardType idCardType) {
		this.idCardType = idCardType;
	}
}
