package com.lanrafen.bean.type;

/**
 * Values of Course.courseType as the server sends them.
 */
public enum CourseType {
    tbook, tbook_product, cibn_video
}
