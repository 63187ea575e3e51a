package com.galdeto.base.model.requestmodel;

/**
 * Adds no fields or methods, so it carries only what BaseDTO carries.
 */
public class RunUpLoadResultDTO extends BaseDTO {
}
