/*
 * Plain holder of five public lists with no getters. types and maps share the CommunicationType
 * shape, so only the field that carries them tells them apart.
 */
package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.CommunicationType;
import com.belbevo.hpsc.domains.tables.GroupData;
import com.belbevo.hpsc.domains.tables.TeacherList;

import java.util.List;

/**
 * What the compose screen picks from, for one user: teachers, class sections, groups,
 * communication types (staff) or the communication map (students and parents).
 */
public class CommunicationDataResponse {
    public List<TeacherList> teachers;
    public List<ClassesData> classes;
    public List<GroupData> groups;
    public List<CommunicationType> types;
    public List<CommunicationType> maps;
}
