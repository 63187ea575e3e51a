/*
 * Adds no fields or methods, so it carries only what BaseDTO carries.
 */
package com.galdeto.base.model.requestmodel;

public class LogoutResultDTO extends BaseDTO {
}
