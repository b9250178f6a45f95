/*
 * Maps school classes in both directions between the SchoolClassModel used by callers and the
 * ClassEntity stored through ClassRepository, copying the same seven fields in the same order.
 * getClassList reads all classes for an establishment code into new models. insertClassList turns
 * models into entities and passes them to the repository in one call.
 */
package com.ralritia.emmisapp._database.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralritia.emmisapp._dataModels.ManageAttendance.SchoolClassModel;
import com.ralritia.emmisapp._database.entities.ClassEntity;
import com.ralritia.emmisapp._database.repositories.ClassRepository;

import java.util.ArrayList;
import java.util.List;

public class RClassViewModels extends AndroidViewModel {

    private ClassRepository mRepository;

    public RClassViewModels(@NonNull Application application) {
        super(application);
        mRepository = new ClassRepository(application);
    }

    /**
     * Builds a new list on every call. An establishment code with no stored classes gives an empty
     * list rather than null.
     */
    public List<SchoolClassModel> getClassList(String est_code) {

        List<SchoolClassModel> classList = new ArrayList<>();

        for (ClassEntity classEntity : mRepository.getAllClasses(est_code)) {
            classList.add(new SchoolClassModel(
                    classEntity.schoolClassCode,
                    classEntity.establishmentCode,
                    classEntity.classID,
                    classEntity.classLevelName,
                    classEntity.className,
                    classEntity.sectionName,
                    classEntity.streamName
            ));
        }

        return classList;
    }

    /**
     * Returns null only to satisfy the Void type. The conversion loop runs before the repository
     * call, so a null entry in classList throws here before anything is stored.
     */
    public Void insertClassList(List<SchoolClassModel> classList) {

        List<ClassEntity> classEntityList = new ArrayList<>();

        for (SchoolClassModel school_class : classList) {
            classEntityList.add(new ClassEntity(
                    school_class.schoolClassCode,
                    school_class.establishmentCode,
                    school_class.classID,
                    school_class.classLevelName,
                    school_class.className,
                    school_class.sectionName,
                    school_class.streamName));
        }

        mRepository.InsertClassList(classEntityList);

        return null;
    }
}
