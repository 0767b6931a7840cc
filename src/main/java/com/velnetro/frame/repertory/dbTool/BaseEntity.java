package com.velnetro.frame.repertory.dbTool;

/**
 * Base of the stored entities. Every non-static field of a subclass (numbers, booleans, strings,
 * enums) is a column of its table; rows are found by the where-fragments given to
 * {@link DatabaseManage}.
 */
public abstract class BaseEntity {
}
