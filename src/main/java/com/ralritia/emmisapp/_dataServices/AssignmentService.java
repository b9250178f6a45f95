/*
 * Declares the assignment endpoints: teachers save assignments with or without a file, list and
 * delete them, list a class's students for an assignment and add remarks to submissions, while
 * students submit, add or remove files and delete submissions. File uploads go as multipart
 * requests whose text parts are RequestBody values the caller must build, while model objects go
 * through @Body and the configured converter. Paged lists take a page number and page size from
 * the caller. Every path starts with a slash, so Retrofit resolves it from the host root of the
 * base URL and drops any path the base URL carries.
 */
package com.ralritia.emmisapp._dataServices;

import com.ralritia.emmisapp._dataModels.Assignment.AssignmentAPIModel;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentAndSubmissionView;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentClassStudentAPIModel;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentSaveModel;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentView;
import com.ralritia.emmisapp._dataModels.Assignment.TeacherAssignmentDetail;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AssignmentService {

    // Get single assignment detail
    @GET("/api/edutech/assignment/AssignmentByCode")
    Call<AssignmentView> getAssignmentByCode(@Query("code") String code);

    // Save assignment file
    @Multipart
    @POST("/api/edutech/assignment/SaveFile")
    Call<String> saveAssignmentFile(
            @Part("AssignmentCode") RequestBody assignmentCode,
            @Part("AssignmentName") RequestBody assignmentName,
            @Part("ClassCode") RequestBody classCode,
            @Part("EstablishmentCode") RequestBody establismentCode,
            @Part("Subject") RequestBody subject,
            @Part("Chapter") RequestBody chapter,
            @Part("AssignmentFilePath") RequestBody assignmentFilePath,
            @Part("AssignmentFileType") RequestBody assignmentFileType,
            @Part("PostedBy") RequestBody postedBy,
            @Part MultipartBody.Part photos
    );

    // Save assignment
    @POST("/api/edutech/assignment/Save")
    Call<String> saveAssignment(@Body AssignmentSaveModel assignmentSaveModel);

    // Get assignment list
    @GET("/api/edutech/assignment/AssignmentList")
    Call<AssignmentAPIModel> getAssignmentList(
            @Query("UserName") String username,
            @Query("ClassCode") String classCode,
            @Query("EstablishmentCode") String estcode,
            @Query("Subject") String subjectID,
            @Query("Chapter") String chapter,
            @Query("PageNo") int PageNo,
            @Query("PageSize") int PageSize,
            @Query("SearchTerm") String searchTerm
    );

    // Get AssignmentClassStudentAPIModel
    @GET("/api/edutech/assignment/GetAssignmentClassStudents")
    Call<AssignmentClassStudentAPIModel> getAssignmentClassStudentList(
            @Query("AssignmentCode") String assignmentCode,
            @Query("ClassCode") String classCode,
            @Query("CurrentSessionCode") String currentSessionCode,
            @Query("PageNo") int pageNo,
            @Query("PageSize") int pageSize,
            @Query("Sterm") String Sterm
    );

    // Get TeacherAssignmentDetailsByCode
    @GET("/api/edutech/assignment/TeacherAssignmentDetailsByCode")
    Call<TeacherAssignmentDetail> getTeacherAssignmentDetailsByCode(
            @Query("AssignmentCode") String assignmentCode,
            @Query("CurrentSessionCode") String currentSessionCode
    );

    // Save assignment submission
    @Multipart
    @POST("/api/edutech/assignment/SaveAssignmentSubmission")
    Call<String> saveAssignmentSubmission(
            @Part("AssignmentSubmissionCode") RequestBody assignmentSubmissionCode,
            @Part("AssignmentCode") RequestBody assignmentCode,
            @Part("SubmittedFilePath1") RequestBody SubmittedFilePath1,
            @Part("SubmittedFilePath1Type") RequestBody SubmittedFilePath1Type,
            @Part("Remarks") RequestBody remarks,
            @Part("SubmittedBy") RequestBody SubmittedBy,
            @Part("SubmittedSession") RequestBody SubmittedSession,
            @Part MultipartBody.Part file
    );

    // delete assignment
    @DELETE("/api/edutech/assignment/AssignmentDelete")
    Call<String> deleteAssignment(@Query("code") String code);

    // delete assignment submission
    @DELETE("/api/edutech/assignment/DeleteAssignmentSubmission")
    Call<String> deleteAssignmentSubmission(@Query("code") String code);

    // manage assignment remarks
    @POST("/api/edutech/assignment/ManageRemarks")
    Call<String> manageRemarks(
            @Query("Remarks") String remarks,
            @Query("AssignmentSubmissionCode") String code
    );

    // get assignment and submission by code
    @GET("/api/edutech/assignment/AssignmentAndSubmissionDetails")
    Call<AssignmentAndSubmissionView> getAssignmentAndSubmissionByCode(
            @Query("AssignmentCode") String assignmentCode,
            @Query("UserName") String username,
            @Query("SessionCode") String sessionCode
    );

    /**
     * Removes one file from a submission, identified by the submission code plus its
     * SubmittedFileNo slot. The add call below sends the same slot number, so callers must use
     * matching numbers in both. Both values go in the query string of a DELETE.
     */
    @DELETE("/api/edutech/assignment/AssignmentSubmissionDeleteFile")
    Call<String> assignmentSubmissionDeleteFile(
            @Query("AssignmentSubmissionCode") String assignmentSubmissionCode,
            @Query("SubmittedFileNo") int submittedFileNo
    );

    /**
     * Multipart upload of one more file into an existing submission. The four named parts are
     * plain RequestBody values the caller creates, so SubmittedFileNo goes as text here even
     * though the delete call takes an int. The unnamed MultipartBody.Part must carry its own
     * form-data name and filename, because Retrofit adds none for it.
     */
    @Multipart
    @POST("/api/edutech/assignment/AssignmentSubmissionAddFile")
    Call<String> assignmentSubmissionAddFile(
            @Part("AssignmentSubmissionCode") RequestBody AssignmentSubmissionCode,
            @Part("SubmittedFilePath") RequestBody SubmittedFilePath,
            @Part("SubmittedFilePathType") RequestBody SubmittedFilePathType,
            @Part("SubmittedFileNo") RequestBody SubmittedFileNo,
            @Part MultipartBody.Part file
    );
}
