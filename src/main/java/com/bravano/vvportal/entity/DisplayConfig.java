/*
 * Display settings for prices, whose currency symbol prefixes each formatted price.
 */
package com.bravano.vvportal.entity;

public class DisplayConfig {
    public String currencySymbol = "¥";
}
