/*
 * Shows one employee's basic biodata, photo, bank details and vaccination data in a read-only
 * layout. onCreate copies each value out of the EmployeeBiodataBasicView parcelable stored under
 * "basic" in the fragment arguments into public fields. Along the way it turns null strings into
 * empty ones and formats the two dates through DateTimeHelper. onCreateView then inflates the
 * layout and writes those fields into the matching TextViews and the ImageView. The fields are the
 * only state the two callbacks share, and the Fragment lifecycle runs onCreate before
 * onCreateView. getInstance builds a fragment whose arguments carry only an int under "pos".
 */
package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataBasicView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PhotoUtility;

public class EmpBioDataBasicFragment extends Fragment {

    /**
     * Filled in onCreate and read in onCreateView. After onCreate every String field is non-null,
     * because null inputs become empty strings.
     */
    public String EmployeeCode;
    public String FirstName;
    public String MiddleName;
    public String LastName;
    public String DOB;
    public String GPFCPFEmpNo;
    public String GenderName;
    public String CentralSocialCategoryName;
    public String StateSocialCategoryName;
    public String FatherHusbandName;
    public String ReligionName;
    public String AadharNumber;
    public String PANNo;
    public String NationalityName;
    public String PermanentAddress;
    public String PresentAddress;
    public String BloodGroupName;
    public String SSCCOINo;
    public String EPICNo;
    public String IDMark;
    public String EmpIDNo;
    public String MaritalStatusName;
    public String CasteName;
    public String BankName;
    public String AccountNo;
    public String BranchName;
    public String AccountHolderName;
    public String IFSCCode;
    /**
     * A primitive copied without a fallback. It is displayed as decimal text, so zero shows as
     * "0".
     */
    public int VaccineDoseNo;
    public String VaccineName;
    public String VaccineDate;
    /**
     * Primitive flag copied directly. onCreateView shows it as "Yes" or "No".
     */
    public boolean IsPH;
    /**
     * String form of the photo, decoded by PhotoUtility.StringToBitMap in onCreateView. It is
     * empty when the source value was null.
     */
    public String EmpPhoto;

    /**
     * Wraps the position in a new Bundle and sets it as the fragment's arguments. Only the "pos"
     * key is put here.
     */
    public static EmpBioDataBasicFragment getInstance(int pos) {
        Bundle args= new Bundle();
        args.putInt("pos", pos);

        EmpBioDataBasicFragment introFragment=
                new EmpBioDataBasicFragment();

        introFragment.setArguments(args);

        return(introFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments Bundle to hold an EmployeeBiodataBasicView under "basic". Every
        // field below is read from that object, so a missing entry makes bioDataBasic null and the
        // first field access throws.
        EmployeeBiodataBasicView bioDataBasic = getArguments().getParcelable("basic");
        // Every string field follows the same pattern: copy it when non-null, otherwise store an
        // empty string. This lets onCreateView call setText and equalsIgnoreCase without null
        // handling.
        if(bioDataBasic.EmployeeCode != null) {
            EmployeeCode = bioDataBasic.EmployeeCode;
        }else{
            EmployeeCode = "";
        }
        if(bioDataBasic.FirstName != null) {
            FirstName = bioDataBasic.FirstName;
        }else{
            FirstName = "";
        }
        if(bioDataBasic.MiddleName != null) {
            MiddleName = bioDataBasic.MiddleName;
        }else{
            MiddleName = "";
        }
        if(bioDataBasic.LastName != null) {
            LastName = bioDataBasic.LastName;
        }else{
            LastName = "";
        }
        if(bioDataBasic.DOB != null) {
            // Only non-null dates go through DateTimeHelper.CustomDateStr1, and the displayed text
            // is whatever that helper returns. A null date shows as blank.
            DOB = DateTimeHelper.CustomDateStr1(bioDataBasic.DOB);
        }else{
            DOB = "";
        }
        if(bioDataBasic.GPFCPFEmpNo != null) {
            GPFCPFEmpNo = bioDataBasic.GPFCPFEmpNo;
        }else{
            GPFCPFEmpNo = "";
        }
        if(bioDataBasic.GenderName != null) {
            GenderName = bioDataBasic.GenderName;
        }else{
            GenderName = "";
        }
        if(bioDataBasic.CentralSocialCategoryName != null) {
            CentralSocialCategoryName = bioDataBasic.CentralSocialCategoryName;
        }else{
            CentralSocialCategoryName = "";
        }
        if(bioDataBasic.StateSocialCategoryName != null) {
            StateSocialCategoryName = bioDataBasic.StateSocialCategoryName;
        }else{
            StateSocialCategoryName = "";
        }
        if(bioDataBasic.FatherHusbandName != null) {
            FatherHusbandName = bioDataBasic.FatherHusbandName;
        }else{
            FatherHusbandName = "";
        }
        if(bioDataBasic.ReligionName != null) {
            ReligionName = bioDataBasic.ReligionName;
        }else{
            ReligionName = "";
        }
        if(bioDataBasic.AadharNumber != null) {
            AadharNumber = bioDataBasic.AadharNumber;
        }else{
            AadharNumber = "";
        }
        if(bioDataBasic.PANNo != null) {
            PANNo = bioDataBasic.PANNo;
        }else{
            PANNo = "";
        }
        if(bioDataBasic.NationalityName != null) {
            NationalityName = bioDataBasic.NationalityName;
        }else{
            NationalityName = "";
        }
        if(bioDataBasic.PermanentAddress != null) {
            PermanentAddress = bioDataBasic.PermanentAddress;
        }else{
            PermanentAddress = "";
        }
        if(bioDataBasic.PresentAddress != null) {
            PresentAddress = bioDataBasic.PresentAddress;
        }else{
            PresentAddress = "";
        }
        if(bioDataBasic.BloodGroupName != null) {
            BloodGroupName = bioDataBasic.BloodGroupName;
        }else{
            BloodGroupName = "";
        }
        if(bioDataBasic.SSCCOINo != null) {
            SSCCOINo = bioDataBasic.SSCCOINo;
        }else{
            SSCCOINo = "";
        }
        if(bioDataBasic.NationalityName != null) {
            NationalityName = bioDataBasic.NationalityName;
        }else{
            NationalityName = "";
        }
        if(bioDataBasic.EPICNo != null) {
            EPICNo = bioDataBasic.EPICNo;
        }else{
            EPICNo = "";
        }
        if(bioDataBasic.IDMark != null) {
            IDMark = bioDataBasic.IDMark;
        }else{
            IDMark = "";
        }
        if(bioDataBasic.EmpIDNo != null) {
            EmpIDNo = bioDataBasic.EmpIDNo;
        }else{
            EmpIDNo = "";
        }
        if(bioDataBasic.MaritalStatusName != null) {
            MaritalStatusName = bioDataBasic.MaritalStatusName;
        }else{
            MaritalStatusName = "";
        }
        if(bioDataBasic.CasteName != null) {
            CasteName = bioDataBasic.CasteName;
        }else{
            CasteName = "";
        }
        if(bioDataBasic.BankName != null) {
            BankName = bioDataBasic.BankName;
        }else{
            BankName = "";
        }
        if(bioDataBasic.AccountNo != null) {
            AccountNo = bioDataBasic.AccountNo;
        }else{
            AccountNo = "";
        }
        if(bioDataBasic.BranchName != null) {
            BranchName = bioDataBasic.BranchName;
        }else{
            BranchName = "";
        }
        if(bioDataBasic.AccountHolderName != null) {
            AccountHolderName = bioDataBasic.AccountHolderName;
        }else{
            AccountHolderName = "";
        }
        if(bioDataBasic.IFSCCode != null) {
            IFSCCode = bioDataBasic.IFSCCode;
        }else{
            IFSCCode = "";
        }
        // Read without a null fallback, unlike the string fields.
        VaccineDoseNo = bioDataBasic.VaccineDoseNo;
        if(bioDataBasic.VaccineName != null) {
            VaccineName = bioDataBasic.VaccineName;
        }else{
            VaccineName = "";
        }
        if(bioDataBasic.VaccineDate != null) {
            // Same treatment as DOB: the date is formatted only when present, otherwise it is an
            // empty string.
            VaccineDate = DateTimeHelper.CustomDateStr1(bioDataBasic.VaccineDate);
        }else{
            VaccineDate = "";
        }
        // Copied directly, with no fallback.
        IsPH = bioDataBasic.IsPH;
        if(bioDataBasic.EmpPhoto != null) {
            EmpPhoto = bioDataBasic.EmpPhoto;
        }else{
            EmpPhoto = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would add it twice.
        View view =
                inflater.inflate(R.layout.employee_biodata_basic_fragment,
                        container, false);

        // Each view is looked up once by id in the inflated layout. A missing id makes
        // findViewById return null, and the later setText or setImageBitmap call would then throw.
        ImageView empPhotoImgView = (ImageView)view.findViewById(R.id.image);
        TextView txtEmployeeCode = (TextView) view.findViewById(R.id.EmployeeCode);
        TextView txtName = (TextView) view.findViewById(R.id.name);
        TextView txtDOB = (TextView) view.findViewById(R.id.DOB);
        TextView txtGPFCPFEmpNo = (TextView) view.findViewById(R.id.GPFCPFEmpNo);
        TextView txtGenderName = (TextView) view.findViewById(R.id.GenderName);
        TextView txtCentralSocialCategoryName = (TextView) view.findViewById(R.id.CentralSocialCategoryName);
        TextView txtStateSocialCategoryName = (TextView) view.findViewById(R.id.StateSocialCategoryName);
        TextView txtFatherHusbandName = (TextView) view.findViewById(R.id.FatherHusbandName);
        TextView txtReligionName = (TextView) view.findViewById(R.id.ReligionName);
        TextView txtAadharNumber = (TextView) view.findViewById(R.id.AadharNumber);
        TextView txtPANNo = (TextView) view.findViewById(R.id.PANNo);
        TextView txtNationalityName = (TextView) view.findViewById(R.id.NationalityName);
        TextView txtPermanentAddress = (TextView) view.findViewById(R.id.PermanentAddress);
        TextView txtPresentAddress = (TextView) view.findViewById(R.id.PresentAddress);
        TextView txtBloodGroupName = (TextView) view.findViewById(R.id.BloodGroupName);
        TextView txtSSCCOINo = (TextView) view.findViewById(R.id.SSCCOINo);
        TextView txtEPICNo = (TextView) view.findViewById(R.id.EPICNo);
        TextView txtIDMark = (TextView) view.findViewById(R.id.IDMark);
        TextView txtEmpIDNo = (TextView) view.findViewById(R.id.EmpIDNo);
        TextView txtMaritalStatusName = (TextView) view.findViewById(R.id.MaritalStatusName);
        TextView txtCasteName = (TextView) view.findViewById(R.id.CasteName);
        TextView txtBankName = (TextView) view.findViewById(R.id.BankName);
        TextView txtAccountNo = (TextView) view.findViewById(R.id.AccountNo);
        TextView txtBranchName = (TextView) view.findViewById(R.id.BranchName);
        TextView txtAccountHolderName = (TextView) view.findViewById(R.id.AccountHolderName);
        TextView txtIFSCCode = (TextView) view.findViewById(R.id.IFSCCode);
        TextView txtVaccineDoseNo = (TextView) view.findViewById(R.id.VaccineDoseNo);
        TextView txtVaccineName = (TextView) view.findViewById(R.id.VaccineName);
        TextView txtVaccineDate = (TextView) view.findViewById(R.id.VaccineDate);
        TextView txtIsPH = (TextView) view.findViewById(R.id.IsPH);

        // When StringToBitMap returns null, the ImageView shows the bundled user_img drawable
        // instead of a decoded photo.
        Bitmap bitmap= PhotoUtility.StringToBitMap(EmpPhoto);
        if(bitmap != null)
        {
            empPhotoImgView.setImageBitmap(bitmap);
        }else{
            empPhotoImgView.setImageResource(R.drawable.user_img);
        }


        txtEmployeeCode.setText(EmployeeCode);
        // --- display full name
        StringBuilder fName = new StringBuilder();
        // Joins the name parts with single spaces and leaves out the middle name when it is empty.
        // For example, "A", "", "B" gives "A B", while "A", "M", "B" gives "A M B". An empty first
        // name leaves a leading space.
        fName.append(FirstName).append(" ");
        String mName = MiddleName;
        // MiddleName is never null after onCreate, so this call cannot throw. Comparing with ""
        // while ignoring case amounts to an emptiness test.
        if(!mName.equalsIgnoreCase("")){
            fName.append(MiddleName).append(" ");
        }
        fName.append(LastName);
        txtName.setText(fName.toString());
        txtDOB.setText(DOB);
        txtGPFCPFEmpNo.setText(GPFCPFEmpNo);
        txtGenderName.setText(GenderName);
        txtCentralSocialCategoryName.setText(CentralSocialCategoryName);
        txtStateSocialCategoryName.setText(StateSocialCategoryName);
        txtFatherHusbandName.setText(FatherHusbandName);
        txtReligionName.setText(ReligionName);
        txtAadharNumber.setText(AadharNumber);
        txtPANNo.setText(PANNo);
        txtNationalityName.setText(NationalityName);
        txtPermanentAddress.setText(PermanentAddress);
        txtPresentAddress.setText(PresentAddress);
        txtBloodGroupName.setText(BloodGroupName);
        txtSSCCOINo.setText(SSCCOINo);
        txtEPICNo.setText(EPICNo);
        txtIDMark.setText(IDMark);
        txtEmpIDNo.setText(EmpIDNo);
        txtMaritalStatusName.setText(MaritalStatusName);
        txtCasteName.setText(CasteName);
        txtBankName.setText(BankName);
        txtAccountNo.setText(AccountNo);
        txtBranchName.setText(BranchName);
        txtAccountHolderName.setText(AccountHolderName);
        txtIFSCCode.setText(IFSCCode);
        // String.valueOf is required because setText(int) would treat the number as a string
        // resource id and look it up.
        txtVaccineDoseNo.setText(String.valueOf(VaccineDoseNo));
        txtVaccineName.setText(VaccineName);
        txtVaccineDate.setText(VaccineDate);

        // Shows the boolean as readable "Yes" or "No" text rather than "true" or "false".
        if(IsPH){
            txtIsPH.setText("Yes");
        }else{
            txtIsPH.setText("No");
        }

        return(view);
    }
}
