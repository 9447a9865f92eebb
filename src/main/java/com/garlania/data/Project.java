/*
 * Maps a project row whose id comes from project_seq and which links to two users: the owner,
 * many-to-one, and the user who has it selected, one-to-one. Only the id is exposed here, so both
 * user links are read and written through the mapping.
 */
package com.garlania.data;

import com.garlania.data.auth.User;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

/**
 * Project owned by one user and shared with others through User.accessibleProjects. This side
 * holds the foreign keys of User.ownedProjects (ownerUser) and User.currentProject (currentUser).
 */
@Entity
public class Project {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "project")
	@SequenceGenerator(name = "project", sequenceName = "project_seq", allocationSize = 100)
	private Long id;

	@ManyToOne
	private User ownerUser;

	/**
	 * The user who has this project selected as the current one.
	 */
	@OneToOne
	private User currentUser;

	public Long getId() {
		return id;
	}
}
