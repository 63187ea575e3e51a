/*
 * Reply to a diet check-in, carrying only BaseDTO's code and msg.
 */
package com.galdeto.base.model.requestmodel;

public class DietCheckinDTO extends BaseDTO {
}
