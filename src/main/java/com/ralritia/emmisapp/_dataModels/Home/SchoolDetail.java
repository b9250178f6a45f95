/*
 * School name, logo reference and about-us text, held as three public strings.
 */
package com.ralritia.emmisapp._dataModels.Home;

public class SchoolDetail {
    public String SchoolName;
    public String SchoolLogo;
    public String SchoolAboutUs;
}
