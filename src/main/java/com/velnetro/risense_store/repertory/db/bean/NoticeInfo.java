package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * Table of the app database (listed in AppDbInfo) that no screen reads or writes; it keeps only
 * the row id every table has.
 */
@Table(name = "NoticeInfo")
public class NoticeInfo extends BaseEntity {
}
