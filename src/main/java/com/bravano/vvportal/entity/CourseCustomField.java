/*
 * A serializable label and value pair, which the detail screen shows as label：value.
 */
package com.bravano.vvportal.entity;

import java.io.Serializable;

public class CourseCustomField implements Serializable {
    public String label;
    public String value;
}
