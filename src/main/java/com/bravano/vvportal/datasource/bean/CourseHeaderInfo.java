/*
 * An empty bean that only serves as the onHeaderChanged argument type.
 */
package com.bravano.vvportal.datasource.bean;

public class CourseHeaderInfo {
}
