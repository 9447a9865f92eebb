/*
 * JPA entity mapped to table USER_REQUESTS, storing a request UUID, a service name and a username
 * under a sequence-generated id. It has getters and setters for every field except the id.
 */
package com.garlania.data;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

@Entity
@Table(name = "USER_REQUESTS")

public class UserRequestsLog {
    /**
     * Ids come from the database sequence seq_gen_sequence. With allocationSize 100 the provider
     * reserves 100 ids per sequence call, so the sequence increment has to agree with it, and
     * unused reserved ids leave gaps.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "userrequestslog")
    @SequenceGenerator(name = "userrequestslog", sequenceName="seq_gen_sequence", allocationSize = 100)

    private Long id;

    @Column(name = "REQUEST_UUID")
    private String requestUUID;

    @Column(name = "SERVICE_NAME")
    private String serviceName;

    @Column(name = "USERNAME")
    private String username;

    public Long getId() {

        return id;
    }

    public String getRequestUUID() {

        return requestUUID;
    }

    public void setRequestUUID(String requestUUID) {

        this.requestUUID = requestUUID;
    }

    public String getServiceName() {

        return serviceName;
    }

    public void setServiceName(String serviceName) {

        this.serviceName = serviceName;
    }

    public String getUsername() {

        return username;
    }

    public void setUsername(String username) {

        this.username = username;
    }

    @Override
    public String toString() {
        // Prints only comma-separated fields, with no class name or braces.
        return "id=" + id + ", requestUUID='" + requestUUID + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", username='" + username + '\'';
    }
}
