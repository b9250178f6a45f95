/*
 * Shows one student's basic biodata on a single screen. onCreate reads a StudentBiodataBasicView
 * parcelable from the fragment arguments under the key "basic" and copies every field into the
 * public fields below. On the way it turns null strings into "", null Double values into 0.0, and
 * reformats the two dates through DateTimeHelper. onCreateView then inflates the layout and writes
 * those prepared values into its text views, so it depends on onCreate having run first, which the
 * fragment lifecycle provides. Booleans appear as Yes or No, and the two domicile rows are visible
 * only when the category reads Sikkimese.
 */
package com.ralritia.emmisapp._fragments.StudentBioData;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataBasicView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PhotoUtility;

public class StdBioDataBasicFragment extends Fragment {


    /**
     * Display-ready copies filled in onCreate and read in onCreateView. Every string field except
     * DOB and VaccineDate is given a non-null value there, so onCreateView can call
     * equalsIgnoreCase on MiddleName and SikkimeseNonSikkimese without a null check.
     */
    public String StudentCode;
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public String DOB;
    public String GenderName;
    public int RollNo;
    public String StudentPhoto;
    public String FatherName;
    public String MotherName;
    public String PermanentAddress;
    public String PresentAddress;
    public String CentralSocialCategoryName;
    public String StateSocialCategoryName;
    public String APLBPL;
    public String AadharNo;

    public String ReligionName;
    public String BloodGroupName;
    public String SikkimeseNonSikkimese;
    public String NationalityName;
    public String DomicileTypeName;
    public String DomicileTypeNo;

    /**
     * Boxed so the source's null can be seen; onCreate replaces it with 0.0, and the screen then
     * shows "0.0" instead of the word null.
     */
    public Double Height;
    public Double Weight;


    /**
     * Primitive flags and counts are copied from the parcelable unchanged, since they cannot be
     * null.
     */
    public boolean IsCWSN;
    //Brothers and sisters
    public int YoungMaleSiblings;
    public int YoungFemaleSiblings;
    public int ElderMaleSiblings;
    public int ElderFemaleSiblings;


    public String PrevSchoolName;
    public Double AnnualParentIncome;

    public boolean IsHindiStudied;
    public String HindiStudiedTillClass;
    public boolean IsAdmissionUnderRTEAct;
    public int VaccineDoseNo;
    public String VaccineName;
    public String VaccineDate;


    /**
     * Builds the fragment with the position stored under "pos". onCreate reads a different key,
     * "basic", from this same arguments bundle, so that parcelable has to be present in
     * getArguments() before onCreate runs.
     */
    public static StdBioDataBasicFragment getInstance(int pos){

        Bundle b = new Bundle();
        b.putInt("pos", pos);
        StdBioDataBasicFragment sf = new StdBioDataBasicFragment();
        sf.setArguments(b);

        return sf;

    }


    @Override
    public void onCreate(Bundle b){

        super.onCreate(b);

        // Both the arguments bundle and the "basic" entry are required here; the field reads below
        // dereference obj directly.
        StudentBiodataBasicView obj = getArguments().getParcelable("basic");

        // Each nullable string is either copied or replaced by an empty string, which keeps the
        // later setText and equalsIgnoreCase calls from ever receiving null.
        if(obj.StudentCode != null)
            StudentCode = obj.StudentCode;
        else
            StudentCode = "";

        if(obj.FirstName != null)
            FirstName = obj.FirstName;
        else
            FirstName = "";

        if(obj.MiddleName != null)
            MiddleName = obj.MiddleName;
        else
            MiddleName = "";

        if(obj.LastName != null)
            LastName = obj.LastName;
        else
            LastName = "";

        if(obj.DOB != null) {
            // Only a non-null date goes through DateTimeHelper.CustomDateStr1 for display
            // formatting; a missing date shows as a blank field.
            DOB = DateTimeHelper.CustomDateStr1(obj.DOB);
        }
        else
            DOB = "";

        if(obj.GenderName != null)
            GenderName = obj.GenderName;
        else
            GenderName = "";

        // An int roll number cannot be null, so a value of 0 is copied and later displayed as "0"
        // like any other number.
        RollNo = obj.RollNo;

        if(obj.StudentPhoto != null)
            StudentPhoto = obj.StudentPhoto;
        else
            StudentPhoto = "";

        if(obj.FatherName != null)
            FatherName = obj.FatherName;
        else
            FatherName = "";

        if(obj.MotherName != null)
            MotherName = obj.MotherName;
        else
            MotherName = "";

        if(obj.PermanentAddress != null)
            PermanentAddress = obj.PermanentAddress;
        else
            PermanentAddress = "";

        if(obj.PresentAddress != null)
            PresentAddress = obj.PresentAddress;
        else
            PresentAddress = "";

        if(obj.CentralSocialCategoryName != null)
            CentralSocialCategoryName = obj.CentralSocialCategoryName;
        else
            CentralSocialCategoryName = "";

        if(obj.StateSocialCategoryName != null)
            StateSocialCategoryName = obj.StateSocialCategoryName;
        else
            StateSocialCategoryName = "";

        if(obj.APLBPL != null)
            APLBPL = obj.APLBPL;
        else
            APLBPL = "";

        if(obj.AadharNo != null)
            AadharNo = obj.AadharNo;
        else
            AadharNo = "";

        if(obj.ReligionName != null)
            ReligionName = obj.ReligionName;
        else
            ReligionName = "";

        if(obj.BloodGroupName != null)
            BloodGroupName = obj.BloodGroupName;
        else
            BloodGroupName = "";

        if(obj.SikkimeseNonSikkimese != null)
            SikkimeseNonSikkimese = obj.SikkimeseNonSikkimese;
        else
            SikkimeseNonSikkimese = "";

        if(obj.NationalityName != null)
            NationalityName = obj.NationalityName;
        else
            NationalityName = "";


        if(obj.DomicileTypeName != null)
            DomicileTypeName = obj.DomicileTypeName;
        else
            DomicileTypeName = "";

        if(obj.DomicileTypeNo != null)
            DomicileTypeNo = obj.DomicileTypeNo;
        else
            DomicileTypeNo = "";


        // Height, Weight and AnnualParentIncome default to 0.0, so String.valueOf in onCreateView
        // never prints "null" for them.
        if(obj.Height != null)
            Height = obj.Height;
        else
            Height = 0.0;


        if(obj.Weight != null)
            Weight = obj.Weight;
        else
            Weight = 0.0;


        IsCWSN = obj.IsCWSN;

        YoungMaleSiblings = obj.YoungMaleSiblings;
        YoungFemaleSiblings = obj.YoungFemaleSiblings;
        ElderMaleSiblings = obj.ElderMaleSiblings;
        ElderFemaleSiblings = obj.ElderFemaleSiblings;


        if(obj.PrevSchoolName != null)
            PrevSchoolName = obj.PrevSchoolName;
        else
            PrevSchoolName = "";

        if(obj.AnnualParentIncome != null)
            AnnualParentIncome = obj.AnnualParentIncome;
        else
            AnnualParentIncome = 0.0;


        IsHindiStudied = obj.IsHindiStudied;

        if(obj.HindiStudiedTillClass != null)
            HindiStudiedTillClass = obj.HindiStudiedTillClass;
        else
            HindiStudiedTillClass = "";


        IsAdmissionUnderRTEAct = obj.IsAdmissionUnderRTEAct;
        VaccineDoseNo = obj.VaccineDoseNo;

        if(obj.VaccineName != null)
            VaccineName = obj.VaccineName;
        else
            VaccineName = "";


        if(obj.VaccineDate != null)
        {
            // Formatted the same way as DOB, so both dates on the screen share one display format.
            VaccineDate = DateTimeHelper.CustomDateStr1(obj.VaccineDate);

        }
        else
            VaccineDate = "";



    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b){

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.student_biodata_basic_fragment, parent, false);

        ImageView img = (ImageView)view.findViewById(R.id.image);
        TextView StudentCodeTV = (TextView)view.findViewById(R.id.StudentCode);
        TextView name = (TextView)view.findViewById(R.id.name);
        TextView DOBTV = (TextView)view.findViewById(R.id.DOB);
        TextView GenderNameTV = (TextView)view.findViewById(R.id.GenderName);
        TextView RollNoTV = (TextView)view.findViewById(R.id.RollNo);
        TextView FatherNameTV = (TextView)view.findViewById(R.id.FatherName);
        TextView MotherNameTV = (TextView)view.findViewById(R.id.MotherName);
        TextView PermanentAddressTV = (TextView)view.findViewById(R.id.PermanentAddress);
        TextView PresentAddressTV = (TextView)view.findViewById(R.id.PresentAddress);
        TextView CentralSocialCategoryNameTV = (TextView)view.findViewById(R.id.CentralSocialCategoryName);
        TextView StateSocialCategoryNameTV = (TextView)view.findViewById(R.id.StateSocialCategoryName);
        TextView APLBPLTV = (TextView)view.findViewById(R.id.APLBPL);
        TextView AadharNoTV = (TextView)view.findViewById(R.id.AadharNo);
        TextView ReligionNameTV = (TextView)view.findViewById(R.id.ReligionName);
        TextView BloodGroupNameTV = (TextView)view.findViewById(R.id.BloodGroupName);
        TextView SikkimeseNonSikkimeseTV = (TextView)view.findViewById(R.id.SikkimeseNonSikkimese);
        TextView NationalityNameTV = (TextView)view.findViewById(R.id.NationalityName);
        TextView DomicileTypeNameTV = (TextView)view.findViewById(R.id.DomicileTypeName);
        TextView DomicileTypeNoTV = (TextView)view.findViewById(R.id.DomicileTypeNo);
        TextView HeightTV = (TextView)view.findViewById(R.id.Height);
        TextView WeightTV = (TextView)view.findViewById(R.id.Weight);
        TextView IsCWSNTV = (TextView)view.findViewById(R.id.IsCWSN);
        TextView YoungMaleSiblingsTV = (TextView)view.findViewById(R.id.YoungMaleSiblings);
        TextView YoungFemaleSiblingsTV = (TextView)view.findViewById(R.id.YoungFemaleSiblings);
        TextView ElderMaleSiblingsTV = (TextView)view.findViewById(R.id.ElderMaleSiblings);
        TextView ElderFemaleSiblingsTV = (TextView)view.findViewById(R.id.ElderFemaleSiblings);
        TextView PrevSchoolNameTV = (TextView)view.findViewById(R.id.PrevSchoolName);
        TextView AnnualParentIncomeTV = (TextView)view.findViewById(R.id.AnnualParentIncome);
        TextView IsHindiStudiedTV = (TextView)view.findViewById(R.id.IsHindiStudied);
        TextView HindiStudiedTillClassTV = (TextView)view.findViewById(R.id.HindiStudiedTillClass);
        TextView IsAdmissionUnderRTEActTV = (TextView)view.findViewById(R.id.IsAdmissionUnderRTEAct);
        TextView VaccineDoseNoTV = (TextView)view.findViewById(R.id.VaccineDoseNo);
        TextView VaccineNameTV = (TextView)view.findViewById(R.id.VaccineName);
        TextView VaccineDateTV = (TextView)view.findViewById(R.id.VaccineDate);

        LinearLayout domTypeLL = (LinearLayout)view.findViewById(R.id.domTypeLL);
        LinearLayout domNoLL = (LinearLayout)view.findViewById(R.id.domNoLL);



        // PhotoUtility converts the stored photo string into a bitmap; when it returns null, the
        // bundled user_img drawable is shown instead.
        Bitmap bmp = PhotoUtility.StringToBitMap(StudentPhoto);
        if(bmp != null)
            img.setImageBitmap(bmp);
        else
            img.setImageResource(R.drawable.user_img);

        StudentCodeTV.setText(StudentCode);
        // The middle name and its trailing space are added only when non-empty. For example,
        // First, "", Last gives "First Last" rather than a double space.
        name.setText(FirstName + " " + (MiddleName.equalsIgnoreCase("") ? "" : MiddleName + " ") + LastName);
        DOBTV.setText(DOB);
        GenderNameTV.setText(GenderName);
        RollNoTV.setText(String.valueOf(RollNo));

        FatherNameTV.setText(FatherName);
        MotherNameTV.setText(MotherName);
        PermanentAddressTV.setText(PermanentAddress);
        PresentAddressTV.setText(PresentAddress);
        CentralSocialCategoryNameTV.setText(CentralSocialCategoryName);
        StateSocialCategoryNameTV.setText(StateSocialCategoryName);

        APLBPLTV.setText(APLBPL);
        AadharNoTV.setText(AadharNo);

        ReligionNameTV.setText(ReligionName);
        BloodGroupNameTV.setText(BloodGroupName);
        SikkimeseNonSikkimeseTV.setText(SikkimeseNonSikkimese);
        NationalityNameTV.setText(NationalityName);
        DomicileTypeNameTV.setText(DomicileTypeName);
        DomicileTypeNoTV.setText(DomicileTypeNo);

        // String.valueOf on a Double uses Double.toString, so 152.5 shows as "152.5" and the 0.0
        // default shows as "0.0".
        HeightTV.setText(String.valueOf(Height));
        WeightTV.setText(String.valueOf(Weight));

        // Boolean flags are rendered as the literal words Yes and No.
        if(IsCWSN)
            IsCWSNTV.setText("Yes");
        else
            IsCWSNTV.setText("No");


        YoungMaleSiblingsTV.setText(String.valueOf(YoungMaleSiblings));
        YoungFemaleSiblingsTV.setText(String.valueOf(YoungFemaleSiblings));
        ElderMaleSiblingsTV.setText(String.valueOf(ElderMaleSiblings));
        ElderFemaleSiblingsTV.setText(String.valueOf(ElderFemaleSiblings));



        PrevSchoolNameTV.setText(PrevSchoolName);

        // Double.toString switches to scientific notation from ten million upward, so an income of
        // 12000000.0 appears as "1.2E7".
        AnnualParentIncomeTV.setText(String.valueOf(AnnualParentIncome));

        if(IsHindiStudied)
            IsHindiStudiedTV.setText("Yes");
        else
            IsHindiStudiedTV.setText("No");

        HindiStudiedTillClassTV.setText(HindiStudiedTillClass);

        if(IsAdmissionUnderRTEAct)
            IsAdmissionUnderRTEActTV.setText("Yes");
        else
            IsAdmissionUnderRTEActTV.setText("No");


        // For Sikkimese student, show Domicile Type and Domicile Type No fields
        // Non-Sikkimese students don't have them

        if(SikkimeseNonSikkimese.equalsIgnoreCase("Sikkimese")) {
            // The match ignores case, so "SIKKIMESE" also shows the rows. Any other value,
            // including the empty default set in onCreate, sets them to GONE so they take up no
            // space.
            domTypeLL.setVisibility(View.VISIBLE);
            domNoLL.setVisibility(View.VISIBLE);

        }
        else{

            domTypeLL.setVisibility(View.GONE);
            domNoLL.setVisibility(View.GONE);

        }


        // The dose number is an int and is shown as a plain number, including 0.
        VaccineDoseNoTV.setText(String.valueOf(VaccineDoseNo));
        VaccineNameTV.setText(VaccineName);
        VaccineDateTV.setText(VaccineDate);

        return view;

    }
}
