/*
 * Callback contract; onClick receives a boxed Integer QuestionIndex, possibly null.
 */
package com.ralritia.emmisapp._dataInterfaces;

public interface ISelectQuestion {
    void onClick(Integer QuestionIndex);
}
