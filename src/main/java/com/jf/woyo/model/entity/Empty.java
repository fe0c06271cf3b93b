/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jf.woyo.model.entity;

public class Empty {

}
