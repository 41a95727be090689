package com.ellatro.doit.model;

/**
 * The name HomeDataCallback and SpecialListCallback fill a special under; the adapters read it as
 * SpecialBean.
 */
public class SpecialItem extends SpecialBean {
}
