/*
 * Maps a user account to the "usrs" table with profile fields, a group and a status, two
 * jsonb-backed value objects, project and scenario relations, and lists of confirmation codes. JPA
 * lifecycle callbacks pass the license fields through CryptoUtils: encryptFields runs before each
 * insert or update and decryptFields after each load, so a freshly loaded object holds the
 * decrypted values. equals and hashCode use only the group and the username, never the generated
 * id. The confirmation-code helpers treat a null list as empty and create it on the first add.
 */
package com.garlania.data.auth;

import com.garlania.data.IModelObject;
import com.garlania.data.Project;
import com.garlania.data.confirmation_code.ConfirmationCode;
import com.garlania.data.scenario.Scenario;

import jakarta.annotation.Nullable;
import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Caching is switched off for this entity, so lookups do not go through the shared second-level
 * cache.
 */
@Entity
@Table(name = "usrs")
@Cacheable(false)
public class User implements IModelObject {

    /**
     * Ids come from the users_seq sequence; with allocationSize 100 the provider reserves 100
     * values per sequence fetch, so ids stay unique but can leave gaps.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "user")
    @SequenceGenerator(name = "user", sequenceName = "users_seq", allocationSize = 100)
    private Long id;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    /**
     * Stored without an explicit enum mapping, so under JPA defaults the column holds the ordinal,
     * and reordering the UserGroup constants would change what stored numbers mean.
     */
    private UserGroup usergroup;
    private UserStatus status;
    /**
     * Stored as a jsonb document.
     */
    @Column(columnDefinition = "jsonb")
    private UserSettings settings;
    /**
     * Also jsonb; four of its fields are encrypted and decrypted by the lifecycle callbacks below.
     */
    @Column(columnDefinition = "jsonb")
    private LicenseKeyInfo licenseKeyInfo;
    @Column(name="api_key")
    private String apiKey;
    private String phone;
    private String country;
    private String organization;
    @Column(name="professional_field")
    private String professionalField;
    @Column(name="job_title")
    private String jobTitle;
    @Column(name="referral_source")
    private String referralSource;
    @Column(name="operating_system")
    private String operatingSystem;


    /**
     * Inverse side: the ownerUser field on Project holds the foreign key, so changing this list
     * alone does not change ownership in the database.
     */
    @OneToMany(mappedBy = "ownerUser")
    private List<Project> ownedProjects; // Projects Owner Relation

    /**
     * Lazy and one-directional; this side owns the join column, so adding or removing scenarios
     * here updates their owner column on flush.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "owneruser_id") // Creates owneruser_id column in Scenario table
    private List<Scenario> ownedScenarios; // Scenarios Owner Relation

    /**
     * Inverse of Project.currentUser; switching the current project in the database requires
     * updating the owning Project side.
     */
    @OneToOne(mappedBy = "currentUser")
    private Project currentProject; // currently selected project

    /**
     * Lazy many-to-many kept in the user_project join table, with this side owning the rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "user_project", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "project_id"))
    private List<Project> accessibleProjects; // Projects accessible by the user

    /**
     * Primitive int, so a new user starts at 0 rather than null.
     */
    @Column(name="feedback_rating")
    private int feedbackRating;

    /**
     * Email codes are linked through a join table rather than a column on the code, and are loaded
     * lazily.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "usrs_email_confirmation_code", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "confirmation_code_id"))
    private List<ConfirmationCode> emailConfirmationCodes;     //Email validation relation

    /**
     * Parallel to the email codes, with its own join table.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "usrs_reset_password_code", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "confirmation_code_id"))
    private List<ConfirmationCode> resetPasswordConfirmationCodes;     //Password reset relation

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UserSettings getSettings() {
        return settings;
    }

    public void setSettings(UserSettings option) {
        this.settings = option;
    }

    public LicenseKeyInfo getLicenseInfo() {
        return licenseKeyInfo;
    }

    public void setLicenseInfo(LicenseKeyInfo licenseKeyInfo) {
        this.licenseKeyInfo = licenseKeyInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfessionalField() {
        return professionalField;
    }

    public void setProfessionalField(String professional) {
        this.professionalField = professional;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String job) {
        this.jobTitle = job;
    }

    public String getReferralSource() {
        return referralSource;
    }

    public void setReferralSource(String referralSource) {
        this.referralSource = referralSource;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    /**
     * Runs before insert and before update; each non-null field is replaced in place by its
     * encrypted form, so after a save the same licenseKeyInfo object holds encrypted values until
     * it is reloaded. Null fields stay null.
     */
    @PrePersist
    @PreUpdate
    private void encryptFields() {
        if (licenseKeyInfo != null) {
            if (licenseKeyInfo.getLastTime() != null) {
                licenseKeyInfo.setLastTime(CryptoUtils.encrypt(licenseKeyInfo.getLastTime()));
            }
            if (licenseKeyInfo.getUpdateLeaseTime() != null) {
                licenseKeyInfo.setUpdateLeaseTime(CryptoUtils.encrypt(licenseKeyInfo.getUpdateLeaseTime()));
            }
            if (licenseKeyInfo.getProxyLogin() != null) {
                licenseKeyInfo.setProxyLogin(CryptoUtils.encrypt(licenseKeyInfo.getProxyLogin()));
            }
            if (licenseKeyInfo.getProxyPassword() != null) {
                licenseKeyInfo.setProxyPassword(CryptoUtils.encrypt(licenseKeyInfo.getProxyPassword()));
            }
        }
    }

    /**
     * Reverses encryptFields after a load, field by field and skipping nulls, so callers see the
     * decrypted values.
     */
    @PostLoad
    private void decryptFields() {
        if (licenseKeyInfo != null) {
            if (licenseKeyInfo.getLastTime() != null) {
                licenseKeyInfo.setLastTime(CryptoUtils.decrypt(licenseKeyInfo.getLastTime()));
            }
            if (licenseKeyInfo.getUpdateLeaseTime() != null) {
                licenseKeyInfo.setUpdateLeaseTime(CryptoUtils.decrypt(licenseKeyInfo.getUpdateLeaseTime()));
            }
            if (licenseKeyInfo.getProxyLogin() != null) {
                licenseKeyInfo.setProxyLogin(CryptoUtils.decrypt(licenseKeyInfo.getProxyLogin()));
            }
            if (licenseKeyInfo.getProxyPassword() != null) {
                licenseKeyInfo.setProxyPassword(CryptoUtils.decrypt(licenseKeyInfo.getProxyPassword()));
            }
        }
    }

    /**
     * Uses the same two fields as equals, so equal users always share a hash code; the result is
     * 31 * (31 + groupHash) + usernameHash, with a null field counting as 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((usergroup == null) ? 0 : usergroup.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }

    /**
     * Two users are equal when they have the same class, the same group and equal usernames, both
     * null also counting as equal; the id and other fields are ignored, so two unsaved instances
     * with the same name and group compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass()) {
            return false;
        }
        User other = (User) obj;
        // Enum constants are singletons, so a reference comparison is enough here.
        if (usergroup != other.usergroup) {
            return false;
        }
        if (username == null) {
            return (other.username == null);
        } else {
            return username.equals(other.username);
        }
    }

    public UserGroup getGroup() {
        return usergroup;
    }

    public void setGroup(UserGroup usergroup) {
        this.usergroup = usergroup;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Project> getOwnedProjects() {
        return ownedProjects;
    }

    public void setOwnedProjects(List<Project> ownedProjects) {
        this.ownedProjects = ownedProjects;
    }

    public List<Scenario> getOwnedScenarios() {
        return ownedScenarios;
    }

    public void setOwnedScenarios(List<Scenario> ownedScenarios) {
        this.ownedScenarios = ownedScenarios;
    }

    public List<Project> getAccessibleProjects() {
        return accessibleProjects;
    }

    public void setAccessibleProjects(List<Project> accessibleProjects) {
        this.accessibleProjects = accessibleProjects;
    }

    public Project getCurrentProject() {
        return currentProject;
    }

    public void setCurrentProject(Project currentProject) {
        this.currentProject = currentProject;
    }

    /**
     * Returns null when no current project is set, so callers must handle a null id.
     */
    @Nullable
    public Long getCurrentProjectId() {
        return null != currentProject ? currentProject.getId() : null;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public int getFeedbackRating() {
        return feedbackRating;
    }

    public void setFeedbackRating(int feedbackRating) {
        this.feedbackRating = feedbackRating;
    }

    /**
     * Returns the first active code in list order, or null when the list is null or holds no
     * active code.
     */
    public ConfirmationCode getActiveEmailConfirmationCode() {
        return Optional.ofNullable(emailConfirmationCodes)
            .flatMap(codes -> codes.stream().filter(ConfirmationCode::isActive).findFirst())
            .orElse(null);
    }

    /**
     * Counts any confirmed code, active or not; a null list gives false.
     */
    public boolean isEmailConfirmedByCode() {
        return Optional.ofNullable(emailConfirmationCodes)
            .map(codes -> codes.stream().anyMatch(ConfirmationCode::isConfirmed))
            .orElse(false);
    }

    /**
     * The assert only runs with assertions enabled, so without them an inactive code is added
     * unchecked. The list is created on first use, so a new user needs no initialised collection.
     */
    public void addActiveEmailConfirmationCode(ConfirmationCode code) {
        assert code.isActive();
        if(null == emailConfirmationCodes) {
            emailConfirmationCodes = new ArrayList<>();
        }
        emailConfirmationCodes.add(code);
    }

    /**
     * Same lookup as the email variant: the first active reset code, or null.
     */
    public ConfirmationCode getActiveResetPasswordConfirmationCode() {
        return Optional.ofNullable(resetPasswordConfirmationCodes)
            .flatMap(codes -> codes.stream().filter(ConfirmationCode::isActive).findFirst())
            .orElse(null);
    }

    /**
     * Same lazy list creation and assertion rule as addActiveEmailConfirmationCode.
     */
    public void addActiveResetPasswordConfirmationCode(ConfirmationCode code) {
        assert code.isActive();
        if(null == resetPasswordConfirmationCodes) {
            resetPasswordConfirmationCodes = new ArrayList<>();
        }
        resetPasswordConfirmationCodes.add(code);
    }

    /**
     * Returns the field itself, possibly null, so changes made through the returned list are seen
     * by the entity.
     */
    public List<ConfirmationCode> getEmailConfirmationCodes() {
        return emailConfirmationCodes;
    }

    public List<ConfirmationCode> getResetPasswordConfirmationCodes() {
        return resetPasswordConfirmationCodes;
    }

    /**
     * Falls back in order: both names joined by a space, then whichever name is present, then the
     * username, then "User"; a blank name counts as absent. Example: firstName "Ann" with lastName
     * "   " gives "Ann", and null names with a null username give "User".
     */
    public String getFullName() {
        boolean hasFirstName = null != firstName && !firstName.isBlank();
        boolean hasLastName = null != lastName && !lastName.isBlank();

        if (hasFirstName && hasLastName) {
            return firstName + " " + lastName;
        } else if (hasFirstName) {
            return firstName;
        } else if (hasLastName) {
            return lastName;
        } else {
            return null != username ? username : "User";
        }
    }
}
